/*
 * Plain bean with getters and setters that fastjson maps by their snake_case names, e.g.
 * getParent_id to the key parent_id. UserCache writes only id, parent_id and name, and loadAddress
 * reads back only id and name. A loaded region therefore has every other field null, and
 * default_address 0.
 */
package com.melteto.ods.domain;

/**
 * Shipping address from the server, and region row (province, city, county) of the local picker,
 * where parent_id is the id of the enclosing region ("1" for provinces).
 */
public class Address {
    private String id;
    /**
     * Stays null on regions from loadAddress, which filters on this column but does not read it.
     */
    private String parent_id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address;
    private int default_address;// 1 = default address

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDefault_address() {
        return default_address;
    }

    public void setDefault_address(int default_address) {
        this.default_address = default_address;
    }

    /**
     * Not a getX or isX method, so fastjson does not treat it as a property. Only exactly 1
     * counts: 0, which a missing key also gives, and 2 are both false.
     */
    public boolean def() {
        return default_address == 1;
    }
}
