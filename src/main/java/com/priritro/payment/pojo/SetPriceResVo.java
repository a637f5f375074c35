/*
 * The product reply's list of cards, which PaymentOneQRActivity indexes by its "number" extra.
 */
package com.priritro.payment.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetPriceResVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty rather than null, so getResult is non-null until setResult replaces it.
     */
    private List<SetPriceRes> result = new ArrayList<SetPriceRes>();

    public List<SetPriceRes> getResult() {
        return result;
    }

    public void setResult(List<SetPriceRes> result) {
        this.result = result;
    }
}
