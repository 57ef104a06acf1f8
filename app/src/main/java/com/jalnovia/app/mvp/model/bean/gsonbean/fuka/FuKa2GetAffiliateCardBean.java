/*
 * Carries a two-level list of cards on top of the inherited HttpResponse fields: each
 * AffiliateTypesBean names a type and holds the AffiliateCardsBean entries under it. Readers walk
 * getAffiliateTypes() and then each group's getAffiliateCards(), checking for null at both levels,
 * since nothing here creates the lists. No grouping is enforced, so a card's own type field need
 * not match the type of the group that holds it.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.fuka;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class FuKa2GetAffiliateCardBean extends HttpResponse{

    private List<AffiliateTypesBean> affiliateTypes;

    public List<AffiliateTypesBean> getAffiliateTypes() {
        return affiliateTypes;
    }

    public void setAffiliateTypes(List<AffiliateTypesBean> affiliateTypes) {
        this.affiliateTypes = affiliateTypes;
    }

    /**
     * One group in the outer list: type is its label and affiliateCards holds its members, and
     * both are kept exactly as set.
     */
    public static class AffiliateTypesBean {

        private String type;
        private List<AffiliateCardsBean> affiliateCards;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<AffiliateCardsBean> getAffiliateCards() {
            return affiliateCards;
        }

        public void setAffiliateCards(List<AffiliateCardsBean> affiliateCards) {
            this.affiliateCards = affiliateCards;
        }

        /**
         * Plan details for one card. Its planname, planid, provinceflow, nationflow and providle
         * fields have the same names and types as the arguments of InfoBean's plan constructor, so
         * a card can be passed field by field into that constructor.
         */
        public static class AffiliateCardsBean {

            private String entityState;
            private String webside;
            /**
             * The only numeric field. As an int it reads 0 rather than null when never set, so a
             * real 0 cannot be told apart from a missing value.
             */
            private int monthpay;
            private String providle;
            private String region;
            private String nationflow;
            private String provinceflow;
            private String planid;
            private String planname;
            private String type;

            public String getEntityState() {
                return entityState;
            }

            public void setEntityState(String entityState) {
                this.entityState = entityState;
            }

            public String getWebside() {
                return webside;
            }

            public void setWebside(String webside) {
                this.webside = webside;
            }

            public int getMonthpay() {
                return monthpay;
            }

            public void setMonthpay(int monthpay) {
                this.monthpay = monthpay;
            }

            public String getProvidle() {
                return providle;
            }

            public void setProvidle(String providle) {
                this.providle = providle;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getNationflow() {
                return nationflow;
            }

            public void setNationflow(String nationflow) {
                this.nationflow = nationflow;
            }

            public String getProvinceflow() {
                return provinceflow;
            }

            public void setProvinceflow(String provinceflow) {
                this.provinceflow = provinceflow;
            }

            public String getPlanid() {
                return planid;
            }

            public void setPlanid(String planid) {
                this.planid = planid;
            }

            public String getPlanname() {
                return planname;
            }

            public void setPlanname(String planname) {
                this.planname = planname;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

}
