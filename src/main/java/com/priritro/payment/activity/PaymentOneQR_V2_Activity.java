package com.priritro.payment.activity;

/**
 * The same one-QR payment as PaymentOneQRActivity, for the devices the user centre sends here.
 */
public class PaymentOneQR_V2_Activity extends PaymentOneQRActivity {
}
