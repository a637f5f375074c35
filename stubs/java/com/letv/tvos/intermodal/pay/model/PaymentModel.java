// Stand-in for the LeTV billing SDK (not the real one): a payment method, its code and its name.
package com.letv.tvos.intermodal.pay.model;

public class PaymentModel {
    public String code;
    public String name;
}
