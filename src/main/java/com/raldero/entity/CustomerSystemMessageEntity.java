/*
 * Carries a list of system messages, each with an ID, body text, date and read flag, all stored as
 * Strings without parsing.
 */
package com.raldero.entity;

import java.util.ArrayList;

/**
 * 系统消息列表实体类
 */
public class CustomerSystemMessageEntity {

    private ArrayList<CustomerSystemMessageList> CustomerSystemMessageList;

    public ArrayList<CustomerSystemMessageList> getCustomerSystemMessageList() {
        return CustomerSystemMessageList;
    }

    public void setCustomerSystemMessageList(ArrayList<CustomerSystemMessageList> CustomerSystemMessageList) {
        this.CustomerSystemMessageList = CustomerSystemMessageList;
    }

    /**
     * A non-static inner class: a message object can only be created through an existing
     * CustomerSystemMessageEntity, and it keeps a reference to that entity.
     */
    public  class CustomerSystemMessageList {
        private String SystemMessageID;
        private String SystemMessageTxt;
        /**
         * The date is plain text, so sorting or comparing messages by it compares strings, not
         * times.
         */
        private String SystemMessageDate;
        /**
         * The read flag is a String rather than a boolean, so code that tests it has to compare
         * text, and it is null until set.
         */
        private String IsRead;

        public String getSystemMessageID() {
            return SystemMessageID;
        }

        public void setSystemMessageID(String SystemMessageID) {
            this.SystemMessageID = SystemMessageID;
        }

        public String getSystemMessageTxt() {
            return SystemMessageTxt;
        }

        public void setSystemMessageTxt(String SystemMessageTxt) {
            this.SystemMessageTxt = SystemMessageTxt;
        }

        public String getSystemMessageDate() {
            return SystemMessageDate;
        }

        public void setSystemMessageDate(String SystemMessageDate) {
            this.SystemMessageDate = SystemMessageDate;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }
    }
}
