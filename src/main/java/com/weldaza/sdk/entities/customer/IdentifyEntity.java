package com.weldaza.sdk.entities.customer;

/**
 * Identity document nested under CustomerEntity as "identify"; setters are package-private so only
 * this package fills it.
 */
final class IdentifyEntity {
    private String doc_type, doc_number, doc_issue_by, doc_issue_date;

    void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    void setDoc_number(String doc_number) {
        this.doc_number = doc_number;
    }

    void setDoc_issue_by(String doc_issue_by) {
        this.doc_issue_by = doc_issue_by;
    }

    void setDoc_issue_date(String doc_issue_date) {
        this.doc_issue_date = doc_issue_date;
    }
}
