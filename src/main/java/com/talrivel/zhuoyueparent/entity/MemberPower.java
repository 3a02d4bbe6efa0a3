/*
 * Describes one membership option: an id and name string, two double prices, and two int values,
 * memberEffective and memberUnit. Each accessor reads or assigns its field directly. The implicit
 * constructor leaves strings null and numbers zero.
 */
package com.talrivel.zhuoyueparent.entity;

public class MemberPower {
    private String memberId;
    /**
     * memberPrice and discountPrice are independent doubles with no ordering enforced. Decimal
     * amounts are stored approximately, so sums need rounding before comparison.
     */
    private double memberPrice;
    private double discountPrice;
    /**
     * memberEffective and memberUnit are separate ints that the class never combines or
     * interprets, and any int, including 0 or a negative, is stored.
     */
    private int memberEffective;
    private int memberUnit;
    private String memberName;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getMemberEffective() {
        return memberEffective;
    }

    public void setMemberEffective(int memberEffective) {
        this.memberEffective = memberEffective;
    }

    public int getMemberUnit() {
        return memberUnit;
    }

    public void setMemberUnit(int memberUnit) {
        this.memberUnit = memberUnit;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
