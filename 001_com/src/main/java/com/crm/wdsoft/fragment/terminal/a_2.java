package com.crm.wdsoft.fragment.terminal;

import android.support.v4.app.Fragment;

/**
 * Step one of the contract purchase (contract types 1 and 2 start here).
 * BuyPhoneProcessActivity hosts it and highlights the step header by its type.
 */
public class a_2 extends Fragment {
}
