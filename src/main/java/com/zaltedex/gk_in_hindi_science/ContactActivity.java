package com.zaltedex.gk_in_hindi_science;

/**
 * Tells how to reach the app's makers; otherwise the same screen as About.
 */
public class ContactActivity extends AboutActivity {
    @Override
    protected int contentLayout() {
        return R.layout.contact;
    }
}
