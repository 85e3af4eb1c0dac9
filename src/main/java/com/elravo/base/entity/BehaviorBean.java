/*
 * Wraps a nested record of one user behaviour: target user, behaviour, scene, visited page,
 * payment type and out trade number, all plain strings.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class BehaviorBean implements Serializable {

    /**
     * Each field has a setter and no getter, so the values are read back only through reflection
     * or serialization. Fields that are never set stay null.
     */
    public static class BehaviorRecordBean implements Serializable {
        private String targetUserId;
        private String behavior;
        private String scene;
        private String visitPageName;
        private String paymentType;
        private String outTradeNo;

        public void setTargetUserId(String targetUserId) {
            this.targetUserId = targetUserId;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setVisitPageName(String visitPageName) {
            this.visitPageName = visitPageName;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }
    }
}
