/*
 * Package-private holder for billing postal code, country, region, city and address; its setters
 * are package-private, so only code in this package, such as CustomerEntity, fills it, while its
 * getters are public.
 */
package com.weldaza.sdk.entities.customer;

final class BillingEntity {
    /**
     * All five fields start null until a setter runs.
     */
    private String postal, country, region, city, address;

    public String getPostal() {
        return postal;
    }

    void setPostal(String postal) {
        this.postal = postal;
    }

    public String getCountry() {
        return country;
    }

    void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
