package app.hospital;

import com.ralletor.base.ClickListenerProvider;

/**
 * Hospital screen contract: the shared click listener plus the selected name.
 */
public interface HospitalView extends ClickListenerProvider {

    String getSelectedName();
}
