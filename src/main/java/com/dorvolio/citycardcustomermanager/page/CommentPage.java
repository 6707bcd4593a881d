/*
 * Comment-entry screen with a text field, a rating bar and three image slots. initViews binds
 * them, and setImage later fills one slot by index. The input and rating fields are public so the
 * host can read the typed comment and score directly.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class CommentPage extends BaseUI<ClickListenerProvider> {

    public CommentPage(ClickListenerProvider host) {
        super(host);
    }

    public CActionBar actionBar;
    //评论内容
    public EditText commentInput;
    // 评价等级
    public RatingBar ratingBar;
    // 图片
    ImageView[] images = new ImageView[3];

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_comment, null);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("评论");

        images[0] = (ImageView) findView(R.id.image1);
        images[1] = (ImageView) findView(R.id.image2);
        images[2] = (ImageView) findView(R.id.image3);
        ratingBar = (RatingBar) findView(R.id.comment_code);
        commentInput = (EditText) findView(R.id.comments_message);
    }

    /**
     * offset picks the image slot and must be 0, 1 or 2. Any other value throws
     * ArrayIndexOutOfBoundsException, and a call made before initViews passes a null view to
     * loadImage.
     */
    public void setImage(String url, int offset) {
        loadImage(images[offset], url);
    }
}
