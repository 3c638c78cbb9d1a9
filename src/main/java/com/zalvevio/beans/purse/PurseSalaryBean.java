/*
 * Holds wallet figures such as balances, withdrawal limits, fee rate and withdrawal time, all as
 * strings, with a getter and setter per field and a toString listing every field.
 */
package com.zalvevio.beans.purse;

public class PurseSalaryBean {
    /**
     * hot_money : 0.00
     * withdraw : 0.00
     * wait_balance : 0
     * total_commission : 0
     * min_withdraw : 100
     * max_withdraw : 10000
     * withdraw_fee_rate : 0.06
     * withdraw_time : 2-5
     */

    public String hot_money;
    public String withdraw;
    public String wait_balance;
    public String total_commission;
    /**
     * Limits arrive as strings such as 100 and 10000, and compared as text 10000 sorts before 100,
     * so parse before checking an amount against them.
     */
    public String min_withdraw;
    public String max_withdraw;
    /**
     * Kept as text such as 0.06 in the sample, so arithmetic needs a parse first, and a null or
     * non-numeric value fails that parse.
     */
    public String withdraw_fee_rate;
    /**
     * A range string such as 2-5 in the sample, so it cannot be read as a single number.
     */
    public String withdraw_time;

    /**
     * The accessors only read or write the public fields, so direct field access and these methods
     * always see the same value.
     */
    public String getHot_money() {
        return hot_money;
    }

    public void setHot_money(String hot_money) {
        this.hot_money = hot_money;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getWait_balance() {
        return wait_balance;
    }

    public void setWait_balance(String wait_balance) {
        this.wait_balance = wait_balance;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }

    public String getMin_withdraw() {
        return min_withdraw;
    }

    public void setMin_withdraw(String min_withdraw) {
        this.min_withdraw = min_withdraw;
    }

    public String getMax_withdraw() {
        return max_withdraw;
    }

    public void setMax_withdraw(String max_withdraw) {
        this.max_withdraw = max_withdraw;
    }

    public String getWithdraw_fee_rate() {
        return withdraw_fee_rate;
    }

    public void setWithdraw_fee_rate(String withdraw_fee_rate) {
        this.withdraw_fee_rate = withdraw_fee_rate;
    }

    public String getWithdraw_time() {
        return withdraw_time;
    }

    public void setWithdraw_time(String withdraw_time) {
        this.withdraw_time = withdraw_time;
    }

    /**
     * Wraps each string in quotes, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "PurseSalaryBean{" +
                "hot_money='" + hot_money + '\'' +
                ", withdraw='" + withdraw + '\'' +
                ", wait_balance='" + wait_balance + '\'' +
                ", total_commission='" + total_commission + '\'' +
                ", min_withdraw='" + min_withdraw + '\'' +
                ", max_withdraw='" + max_withdraw + '\'' +
                ", withdraw_fee_rate='" + withdraw_fee_rate + '\'' +
                ", withdraw_time='" + withdraw_time + '\'' +
                '}';
    }
}
