/*
 * Represents a payment as read from JSON by Gson, with most fields final and set once, and sorts
 * its detailed status into a coarser group. getStatus turns a missing status into UNKNOWN, so
 * getGroupStatus can switch on it without a null check. getTryAgainAvailable is derived from that
 * grouping. The redirect text, the redirect object and the cascading flag are the only fields with
 * setters and can be filled after construction.
 */
package com.weldaza.sdk.entities.status;

import com.weldaza.sdk.components.d3s.AcsEntity;
import com.weldaza.sdk.entities.clarification.ClarificationEntity;
import com.weldaza.sdk.entities.customer.AccountEntity;
import com.google.gson.annotations.SerializedName;

public final class PaymentEntity {

  @SerializedName("status")
  private final Status status;
  @SerializedName("purchase")
  private final String purchase;
  @SerializedName("id")
  private final String id;
  @SerializedName("date")
  private final String date;
  @SerializedName("method")
  private final String method;
  @SerializedName("description")
  private final String description;
  @SerializedName("account")
  private final AccountEntity account;
  @SerializedName("acs")
  private final AcsEntity acsEntity;
  @SerializedName("token")
  private final String token;
  /**
   * Read it through getClarificationEntities, which gives an empty array instead of null.
   */
  @SerializedName("clarification_fields")
  private final ClarificationEntity[] clarificationEntities;
  @SerializedName("sum")
  private final long sum;
  @SerializedName("type")
  private final String type;
  @SerializedName("currency")
  private final String currency;
  @SerializedName("cascading_with_redirect")
  private Boolean cascadingWithRedirect;
  private String redirectInfo;
  /**
   * Starts as null and is only set through setRedirectInfoObject.
   */
  private RedirectInfo redirectInfoObject;

  public PaymentEntity(Status status, String purchase, String id, String date, String method,
      String description,
      AccountEntity account, AcsEntity acsEntity, String token,
      ClarificationEntity[] clarificationEntities, long sum, String currency,
      Boolean cascadingWithRedirect, String type) {
    this.status = status;
    this.purchase = purchase;
    this.id = id;
    this.date = date;
    this.method = method;
    this.description = description;
    this.account = account;
    this.acsEntity = acsEntity;
    this.token = token;
    this.clarificationEntities = clarificationEntities;
    this.sum = sum;
    this.type = type;
    this.currency = currency;
    this.cascadingWithRedirect = cascadingWithRedirect;

    this.redirectInfo = "";
    this.redirectInfoObject = null;
  }

  /**
   * Starts at FAIL and changes only for the statuses matched below, so CANCELED, UNKNOWN and any
   * status not listed stay FAIL. Examples: REFUNDED gives SUCCESS, AWAITING_REDIRECT_RESULT gives
   * PROSESSING, AWAITING_CUSTOMER gives TRY_AGAIN.
   */
  public GroupStatus getGroupStatus() {
    GroupStatus status = GroupStatus.FAIL;
    switch (getStatus()) {
      case SUCCESS:
      case REFUND_PROCESSING:
      case REVERSAL_PROCESSING:
      case REFUND_REVERSAL_PROCESSING:
      case REFUNDED:
      case REVERSED:
      case PARTIALLY_REFUNDED:
      case AWAITING_CAPTURE:
        status = GroupStatus.SUCCESS;
        break;
      case PROCESSING:
      case AWAITING_REDIRECT_RESULT:
        status = GroupStatus.PROSESSING;
        break;
      case AWAITING_3DS_RESULT:
        status = GroupStatus.D3S;
        break;
      case AWAITING_CUSTOMER:
        status = GroupStatus.TRY_AGAIN;
        break;
      case DECLINE:
        status = GroupStatus.DECLINE;
        break;
      // Sets CLARIFICATION and then runs into the CANCELED/default branch. That branch only
      // breaks, so the result stays CLARIFICATION.
      case AWAITING_CLARIFICATION:
        status = GroupStatus.CLARIFICATION;
      case CANCELED:
      default:
        break;
    }
    return status;
  }

  public void setRedirectInfo(String redirectInfo) {
    this.redirectInfo = redirectInfo;
  }

  public void setRedirectInfoObject(RedirectInfo redirectInfoObject) {
    this.redirectInfoObject = redirectInfoObject;
  }

  public Status getStatus() {
    // Mapping null to UNKNOWN keeps the switch in getGroupStatus from throwing a
    // NullPointerException when no status was set.
    return status == null ? Status.UNKNOWN : status;
  }

  public long getSum() {
    return sum;
  }

  public void setCascadingWithRedirect(Boolean cascadingWithRedirect) {
    this.cascadingWithRedirect = cascadingWithRedirect;
  }

  public Boolean getCascadingWithRedirect() {
    // A null flag is reported as false, so this getter never returns null.
    return cascadingWithRedirect == null ? false : cascadingWithRedirect;
  }

  public String getPurchase() {
    return purchase;
  }

  public String getId() {
    return id;
  }

  public String getDate() {
    return date;
  }

  public String getMethod() {
    return method;
  }

  public String getDescription() {
    return description;
  }

  public AccountEntity getAccount() {
    return account;
  }

  /**
   * True only for AWAITING_CUSTOMER, the one status that getGroupStatus maps to TRY_AGAIN.
   */
  public boolean getTryAgainAvailable() {
    return getGroupStatus() == GroupStatus.TRY_AGAIN;
  }

  public AcsEntity getAcs() {
    return acsEntity;
  }

  public String getToken() {
    return token;
  }

  public ClarificationEntity[] getClarificationEntities() {
    // Builds a new empty array on each call while the field is null, so the result is never null.
    return clarificationEntities != null ? clarificationEntities : new ClarificationEntity[0];
  }

  public String getCurrency() {
    return currency;
  }

  public String getRedirectInfo() {
    return redirectInfo;
  }

  public RedirectInfo getRedirectInfoObject() {
    return redirectInfoObject;
  }

  public String getType() {
    return type;
  }

  public enum Status {
    /**
     * The alternate name lets Gson read both processing and external processing as PROCESSING.
     * UNKNOWN has no JSON name; getStatus returns it when the status field is null.
     */
    @SerializedName(value = "processing", alternate = "external processing") PROCESSING,
    @SerializedName("awaiting redirect result") AWAITING_REDIRECT_RESULT, @SerializedName("awaiting 3ds result") AWAITING_3DS_RESULT, @SerializedName("awaiting capture") AWAITING_CAPTURE, @SerializedName("canceled") CANCELED, @SerializedName("success") SUCCESS, @SerializedName("decline") DECLINE, @SerializedName("awaiting customer") AWAITING_CUSTOMER, @SerializedName("awaiting clarification") AWAITING_CLARIFICATION, @SerializedName("refund processing") REFUND_PROCESSING, @SerializedName("reversal processing") REVERSAL_PROCESSING, @SerializedName("refund reversal processing") REFUND_REVERSAL_PROCESSING, @SerializedName("refunded") REFUNDED, @SerializedName("reversed") REVERSED, @SerializedName("partially refunded") PARTIALLY_REFUNDED, UNKNOWN
  }

  public enum GroupStatus {
    SUCCESS, FAIL, D3S, PROSESSING, TRY_AGAIN, DECLINE, CLARIFICATION
  }
}
