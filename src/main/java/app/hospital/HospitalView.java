package app.hospital;

import com.ralletor.base.ClickListenerProvider;

/**
 * Hospital screen contract: the shared click listener plus a title string.
 */
public interface HospitalView extends ClickListenerProvider {

    String getTitle();
}
