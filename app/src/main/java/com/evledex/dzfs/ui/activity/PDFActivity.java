/*
 * Hosts one of two PDF fragments in fragment_container, chosen from the "from_splash" extra:
 * LocalPdfFragment when it is true, PdfFragment otherwise. Each fragment is tagged with its class
 * name, so a recreated activity finds and keeps the existing instance instead of adding another.
 * The same flag decides which fragment receives back presses.
 */
package com.evledex.dzfs.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.base.BaseFragment;
import com.evledex.dzfs.ui.fragment.LocalPdfFragment;
import com.evledex.dzfs.ui.fragment.PdfFragment;

public class PDFActivity extends BaseActivity {

    private PdfFragment netPdfFragment;
    private LocalPdfFragment localPdfFragment;

    /**
     * Stays false when the intent has no extras or no from_splash key, as with the back-fill
     * launch from OrderListActivity.
     */
    private boolean isFromSplash = false;

    @Override
    protected void getExtraParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromSplash = bundle.getBoolean("from_splash", false);
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.pdf_activity;
    }

    @Override
    protected void initUIComponent() {
    }

    @Override
    public void onBackPressed() {
        // Back is forwarded only to the fragment that matches isFromSplash, through its doBack.
        // super.onBackPressed is never called, so if that fragment is missing or lacks the
        // listener, the key does nothing.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fg;
        if (isFromSplash) {
            fg = fm.findFragmentByTag(LocalPdfFragment.class.getName());
        } else {
            fg = fm.findFragmentByTag(PdfFragment.class.getName());
        }
        if (fg != null && fg instanceof BaseFragment.OnBackPressedListener) {
            ((BaseFragment.OnBackPressedListener) fg).doBack();
        }
    }

    @Override
    protected void processLogic() {
        Sdk.init(this);
        final FragmentManager fm = getSupportFragmentManager();
        // findFragmentByTag returns the fragment the system restored after recreation, so a new
        // one is created and committed only when none exists.
        if (isFromSplash) {
            localPdfFragment = (LocalPdfFragment) fm.findFragmentByTag(LocalPdfFragment.class.getName());
            if (localPdfFragment == null) {
                localPdfFragment = new LocalPdfFragment();
                fm.beginTransaction()
                        .replace(R.id.fragment_container, localPdfFragment, LocalPdfFragment.class.getName())
                        .commit();
            }
        } else {
            netPdfFragment = (PdfFragment) fm.findFragmentByTag(PdfFragment.class.getName());
            if (netPdfFragment == null) {
                netPdfFragment = new PdfFragment();
                fm.beginTransaction()
                        .replace(R.id.fragment_container, netPdfFragment, PdfFragment.class.getName())
                        .commit();
            }
        }
    }

    @Override
    protected void setListener() {

    }
}
