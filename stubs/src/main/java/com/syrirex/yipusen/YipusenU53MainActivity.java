// Stand-in for the Yipusen reader vendor's activity (com.syrirex.yipusen.YipusenU53MainActivity, not served). No
// device is here: it finishes with RESULT_OK and the card put on the reader with putCard (the
// id* extras the picker reads), else RESULT_CANCELED.
package com.syrirex.yipusen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class YipusenU53MainActivity extends Activity {
    static Intent card;

    public static void putCard(Intent idExtras) {
        card = idExtras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (card != null) setResult(RESULT_OK, new Intent(card));
        else setResult(RESULT_CANCELED);
        finish();
    }
}
