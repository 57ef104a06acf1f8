package com.crm.wdsoft.fragment.terminal;

/**
 * Step three of the purchase flow; contract type 0 (no contract) starts here. It is the IMEI and
 * fee step, NonContractFragment.
 * BuyPhoneProcessActivity hosts it and highlights the step header by its type.
 */
public class ImeiStepFragment extends NonContractFragment {
}
