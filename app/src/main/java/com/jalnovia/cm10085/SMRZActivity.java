package com.jalnovia.cm10085;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.data.model.SessionInfo;
import com.jalnovia.cm10085.bean.IdCard;
import com.renletro.icardreader.model.IdentityCardZ;

import app.card.CardDriverReader;
import app.idcard.ui.IdCardReadPanel;
import app.idcard.ui.NoticeSlideInTask;
import app.idcard.ui.ReadConfirmListener;
import app.idcard.ui.ReadStatusView;
import app.identity.IdentityVerifyView;
import app.identity.NoticeItemView;
import app.nfc.NfcIdReader;
import idcard.reader.IdCardReader;
import util.NfcFeedbackReporter;

/**
 * Base of the reader screens: shows the read panel with the page the subclass makes, reads a card
 * with the reader of the chosen read way (Sdk.getReaderType: 0 phone NFC, 1 Bluetooth reader, 2
 * OTG/serial reader), shows the card for checking and, on submit, returns "result" and the
 * "idCard" JSON. Each read's end (card or error) is reported to the server (NfcFeedbackReporter);
 * the notice the SDK got at its start slides in on the read panel until it is confirmed.
 * The readers report to the handler: what 0 with the card, 20000002 with the progress in percent,
 * and errors with arg1 -11 and the text.
 */
public abstract class SMRZActivity extends Activity {
    public IdCardReadPanel panel;
    protected IdCard card;
    long readStart;

    public abstract ReadStatusView createPage();

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) return;
            if (msg.what == 0 && msg.obj instanceof IdentityCardZ) {
                showCard((IdentityCardZ) msg.obj);
            } else if (msg.what == 20000002 && msg.obj instanceof Integer) {
                panel.readView.getProgressView().setVisibility(View.VISIBLE);
                panel.setProgress((Integer) msg.obj);
            } else if (msg.arg1 == -11) {
                new NfcFeedbackReporter(SMRZActivity.this, false, null,
                        new Intent(getIntent()).putExtra("errorInfo", String.valueOf(msg.obj)),
                        System.currentTimeMillis() - readStart).sendFeedback();
                panel.readView.showError();
                ((TextView) panel.readView.getErrorView().findViewById(ReadStatusView.ERROR_TEXT_ID))
                        .setText(String.valueOf(msg.obj));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Sdk.init(this);
        panel = new IdCardReadPanel(this);
        panel.setReadView(createPage());
    }

    public void showPage() {
        setContentView(panel);
        panel.restartReading();
        showNotice();
    }

    /** The notice not yet confirmed slides in on the read panel; a tap on it confirms it. */
    void showNotice() {
        SessionInfo notice = Sdk.notice;
        NoticeItemView view = panel.getHomeNoticeLayout();
        if (notice == null || view.getVisibility() == View.VISIBLE) return;
        view.getNoticeTitleTextView().setText(notice.getString("title"));
        view.getNoticeTimeTextView().setText(notice.getString("time"));
        view.getNoticeDescTextView().setText(notice.getString("content"));
        view.setOnClickListener(new ReadConfirmListener(panel, notice));
        panel.post(new NoticeSlideInTask(panel));
    }

    /** Reads a card off the main thread; for phone NFC, nfcIntent is the tag's intent. */
    public void startRead(final Intent nfcIntent) {
        readStart = System.currentTimeMillis();
        final int type = Sdk.getReaderType();
        new Thread() {
            @Override
            public void run() {
                if (type == 0) {
                    if (nfcIntent != null) new NfcIdReader(handler, SMRZActivity.this).readCard(nfcIntent);
                } else if (type == 1) {
                    new IdCardReader(handler, SMRZActivity.this).readCard();
                } else {
                    new CardDriverReader(handler, SMRZActivity.this).readCard();
                }
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (Sdk.getReaderType() == 0 && adapter != null) {
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE), null, null);
        }
    }

    @Override
    protected void onPause() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (Sdk.getReaderType() == 0 && adapter != null) adapter.disableForegroundDispatch(this);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) != null) {
            showPage();
            startRead(intent);
        }
    }

    /** Shows the card read for checking; submitting returns it to the caller. */
    void showCard(IdentityCardZ read) {
        card = IdCard.from(read);
        new NfcFeedbackReporter(this, true, card, getIntent(), System.currentTimeMillis() - readStart).sendFeedback();
        IdentityVerifyView view = new IdentityVerifyView(this);
        setText(view, IdentityVerifyView.nameViewId, card.getName());
        setText(view, IdentityVerifyView.idNumberViewId, card.getCardNo());
        setText(view, IdentityVerifyView.genderViewId, card.getSex());
        setText(view, IdentityVerifyView.ethnicViewId, card.getEthnicity());
        setText(view, IdentityVerifyView.birthViewId, card.getBirth());
        setText(view, IdentityVerifyView.addressViewId, card.getAddress());
        setText(view, IdentityVerifyView.agencyViewId, card.getAuthority());
        setText(view, IdentityVerifyView.validityViewId, card.getPeriod());
        setText(view, IdentityVerifyView.dnViewId, card.getDn());
        byte[] avatar = card.getAvatar();
        if (avatar != null && avatar.length > 0) {
            ((ImageView) view.findViewById(IdentityVerifyView.photoViewId))
                    .setImageBitmap(BitmapFactory.decodeByteArray(avatar, 0, avatar.length));
        }
        view.findViewById(IdentityVerifyView.submitButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        setContentView(view);
    }

    private static void setText(View root, int id, String text) {
        View v = root.findViewById(id);
        if (v instanceof TextView) ((TextView) v).setText(text == null ? "" : text);
    }

    void submit() {
        Intent data = new Intent().putExtra("result", true).putExtra("idCard", card.toJson());
        setResult(RESULT_OK, data);
        Sdk.onFinished(true);
        finish();
    }
}
