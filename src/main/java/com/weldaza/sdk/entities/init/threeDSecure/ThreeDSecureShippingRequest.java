/*
 * Wraps shipping data for a 3-D Secure request so that Gson writes it nested as customer, then
 * shipping, then the fields, and produces the matching signature strings. The constructor builds
 * both inner objects at once from eleven strings, so callers never create Customer or Shipping
 * themselves. Shipping.getParamsForSignature emits one shipping:key:value entry per present field,
 * and the outer getParamsForSignature prefixes each entry with customer, so the string spells out
 * the JSON path. ThreeDSecureRequestObject then adds its own customer_shipping prefix in front.
 */
package com.weldaza.sdk.entities.init.threeDSecure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThreeDSecureShippingRequest {

  /**
   * Used both as the JSON key of the customer field and as the first prefix of every signature
   * entry, which keeps the two in step.
   */
  private static final String OBJECT_NAME = "customer";

  @SerializedName(OBJECT_NAME)
  private Customer customer;

  /**
   * Arguments are passed through unchecked and by position. Null or empty values stay on the
   * object and are only left out of the signature list.
   */
  public ThreeDSecureShippingRequest(String type,
                                     String deliveryTime,
                                     String deliveryEmail,
                                     String addressUsageIndicator,
                                     String addressUsage,
                                     String city,
                                     String country,
                                     String address,
                                     String postal,
                                     String regionCode,
                                     String nameindicator) {
    customer = new Customer(new Shipping(type, deliveryTime, deliveryEmail, addressUsageIndicator,
        addressUsage, city, country, address,
        postal, regionCode, nameindicator));
  }

  /**
   * Protected, so ThreeDSecureRequestObject in the same package can call it. Example: city Paris
   * and postal 75001 give customer:shipping:city:Paris, then customer:shipping:postal:75001, in
   * that order. When every shipping field is null or empty, the inner list is empty and so is this
   * one.
   */
  protected List<String> getParamsForSignature() {
    List<String> result = new ArrayList<>();
    for (String shippingItem : customer.shipping.getParamsForSignature()) {
      result.add(OBJECT_NAME + ":" + shippingItem);
    }
    return result;
  }

  public Customer getCustomer() {
    return customer;
  }

  /**
   * Non-static inner class whose only role is to add the customer level of nesting in the JSON.
   * Its field key comes from Shipping.OBJECT_CODE, so the JSON key and the signature prefix match.
   */
  class Customer {

    @SerializedName(Shipping.OBJECT_CODE)
    private Shipping shipping;

    public Customer(Shipping shipping) {
      this.shipping = shipping;
    }
  }

  /**
   * Holds the eleven shipping strings. Each constant below names a JSON key and also the middle
   * part of the matching signature entry.
   */
  class Shipping {

    static final String OBJECT_CODE = "shipping";
    static final String TYPE_CODE = "type";
    static final String DELIVERY_TIME_CODE = "delivery_time";
    static final String DELIVERY_EMAIL_CODE = "delivery_email";
    static final String ADDRESS_USAGE_INDICATOR_CODE = "address_usage_indicator";
    static final String ADDRESS_USAGE_CODE = "address_usage";
    static final String CITY_CODE = "city";
    static final String COUNTRY_CODE = "country";
    static final String ADDRESS_CODE = "address";
    static final String POSTAL_CODE = "postal";
    static final String REGION_CODE_CODE = "region_code";
    static final String NAME_INDICATOR_CODE = "name_indicator";

    @SerializedName(TYPE_CODE)
    private String type;
    @SerializedName(DELIVERY_TIME_CODE)
    private String deliveryTime;
    @SerializedName(DELIVERY_EMAIL_CODE)
    private String deliveryEmail;
    @SerializedName(ADDRESS_USAGE_INDICATOR_CODE)
    private String addressUsageIndicator;
    @SerializedName(ADDRESS_USAGE_CODE)
    private String addressUsage;
    @SerializedName(CITY_CODE)
    private String city;
    @SerializedName(COUNTRY_CODE)
    private String country;
    @SerializedName(ADDRESS_CODE)
    private String address;
    @SerializedName(POSTAL_CODE)
    private String postal;
    @SerializedName(REGION_CODE_CODE)
    private String regionCode;
    @SerializedName(NAME_INDICATOR_CODE)
    private String nameIndicator;

    /**
     * Leaves every field null, so getParamsForSignature on such an object returns the empty list.
     */
    public Shipping() {
    }

    /**
     * The nameindicator parameter is stored in nameIndicator. The argument order must match the
     * outer constructor, which forwards its values by position.
     */
    public Shipping(String type,
                    String deliveryTime,
                    String deliveryEmail,
                    String addressUsageIndicator,
                    String addressUsage,
                    String city,
                    String country,
                    String address,
                    String postal,
                    String regionCode,
                    String nameindicator) {
      this.type = type;
      this.deliveryTime = deliveryTime;
      this.deliveryEmail = deliveryEmail;
      this.addressUsageIndicator = addressUsageIndicator;
      this.addressUsage = addressUsage;
      this.city = city;
      this.country = country;
      this.address = address;
      this.postal = postal;
      this.regionCode = regionCode;
      this.nameIndicator = nameindicator;
    }

    public String getType() {
      return type;
    }

    public String getDeliveryTime() {
      return deliveryTime;
    }

    public String getDeliveryEmail() {
      return deliveryEmail;
    }

    public String getAddressUsageIndicator() {
      return addressUsageIndicator;
    }

    public String getAddressUsage() {
      return addressUsage;
    }

    public String getCity() {
      return city;
    }

    public String getCountry() {
      return country;
    }

    public String getAddress() {
      return address;
    }

    public String getPostal() {
      return postal;
    }

    public String getRegionCode() {
      return regionCode;
    }

    public String getNameIndicator() {
      return nameIndicator;
    }

    /**
     * Checks the fields in declaration order, so entries always come out as type, delivery_time,
     * delivery_email, address_usage_indicator, address_usage, city, country, address, postal,
     * region_code, name_indicator, with absent ones skipped. Values are not escaped, so a colon
     * inside a value stays in the string as it is.
     */
    protected List<String> getParamsForSignature() {
      // When all fields are absent, the immutable Collections.emptyList() is returned. Callers
      // must only read the result and never add to it.
      if (isEmptyParams()) {
        return Collections.emptyList();
      }

      List<String> result = new ArrayList<>();

      // A field counts as present only if it is non-null and non-empty; a whitespace-only string
      // still counts as present.
      if (type != null
          && !type.isEmpty()) {
        result.add(OBJECT_CODE + ":" + TYPE_CODE + ":" + type);
      }
      if (deliveryTime != null
          && !deliveryTime.isEmpty()) {
        result.add(OBJECT_CODE + ":" + DELIVERY_TIME_CODE + ":" + deliveryTime);
      }
      if (deliveryEmail != null
          && !deliveryEmail.isEmpty()) {
        result.add(OBJECT_CODE + ":" + DELIVERY_EMAIL_CODE + ":" + deliveryEmail);
      }
      if (addressUsageIndicator != null
          && !addressUsageIndicator.isEmpty()) {
        result.add(OBJECT_CODE + ":" + ADDRESS_USAGE_INDICATOR_CODE + ":" + addressUsageIndicator);
      }
      if (addressUsage != null
          && !addressUsage.isEmpty()) {
        result.add(OBJECT_CODE + ":" + ADDRESS_USAGE_CODE + ":" + addressUsage);
      }
      if (city != null
          && !city.isEmpty()) {
        result.add(OBJECT_CODE + ":" + CITY_CODE + ":" + city);
      }
      if (country != null
          && !country.isEmpty()) {
        result.add(OBJECT_CODE + ":" + COUNTRY_CODE + ":" + country);
      }
      if (address != null
          && !address.isEmpty()) {
        result.add(OBJECT_CODE + ":" + ADDRESS_CODE + ":" + address);
      }
      if (postal != null
          && !postal.isEmpty()) {
        result.add(OBJECT_CODE + ":" + POSTAL_CODE + ":" + postal);
      }
      if (regionCode != null
          && !regionCode.isEmpty()) {
        result.add(OBJECT_CODE + ":" + REGION_CODE_CODE + ":" + regionCode);
      }
      if (nameIndicator != null
          && !nameIndicator.isEmpty()) {
        result.add(OBJECT_CODE + ":" + NAME_INDICATOR_CODE + ":" + nameIndicator);
      }

      return result;
    }

    /**
     * True only when all eleven fields are null or empty; any one present field makes it false. A
     * field added to getParamsForSignature must also be added here. Otherwise an object with only
     * that field set would return the empty list and drop it from the signature.
     */
    private boolean isEmptyParams() {
      if ((type == null || type.isEmpty()) && (deliveryTime == null || deliveryTime.isEmpty()) &&
          (deliveryEmail == null
              || deliveryEmail.isEmpty()) && (addressUsageIndicator == null || addressUsageIndicator
          .isEmpty()) && (addressUsage == null
          || addressUsage.isEmpty()) && (city == null || city.isEmpty()) && (country == null
          || country.isEmpty()) && (address == null || address.isEmpty()) && (postal == null
          || postal.isEmpty()) && (regionCode == null || regionCode.isEmpty()) && (nameIndicator
          == null || nameIndicator.isEmpty())) {
        return true;
      }
      return false;
    }
  }
}
