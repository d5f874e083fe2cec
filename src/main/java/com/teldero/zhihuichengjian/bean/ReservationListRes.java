/*
 * Holds a list of Reservation records under value, exposed read-only.
 */
package com.teldero.zhihuichengjian.bean;

import java.util.List;

public class ReservationListRes {
    private List<Reservation> value;

    public List<Reservation> getValue() {
        return value;
    }
}
