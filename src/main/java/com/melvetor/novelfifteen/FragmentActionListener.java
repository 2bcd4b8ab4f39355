package com.melvetor.novelfifteen;

/**
 * What a tapped row of the titles list hands to its host.
 */
public interface FragmentActionListener {
    void onTitleClicked(String title);
}
