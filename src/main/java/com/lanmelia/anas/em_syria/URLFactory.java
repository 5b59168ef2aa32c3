package com.lanmelia.anas.em_syria;

/**
 * Builds the server's URLs. Every list is asked by a table name and the fields it is filtered by.
 */
public class URLFactory {
    /**
     * Host and port of the server. Image URLs in its answers name "localhost", which the app swaps
     * for this value.
     */
    public static String ip_server = "127.0.0.1:8080";

    static String url(String table, String query) {
        return "http://" + ip_server + "/" + table + "?" + query;
    }

    /**
     * One block of a category's advertisements in a city; block 1 is the first.
     */
    static String get_advertising(String cat, String city, int block) {
        // For example, get_advertising("5", "3", 2) ends in
        // "advertising?advertising_cat=5&city=3&block=2".
        return url("advertising", "advertising_cat=" + cat + "&city=" + city + "&block=" + block);
    }

    static String get_company(String company_id) {
        return url("company", "company_id=" + company_id);
    }

    static String get_products(String company_id) {
        // Products are requested by the company's id, the same key get_company uses.
        return url("product", "company_id=" + company_id);
    }

    static String get_gasstation(String city) {
        return url("gasstation", "city=" + city);
    }

    static String get_exchange(String city) {
        return url("exchange", "city=" + city);
    }

    static String get_pharmacy(String city) {
        return url("pharmacy", "city=" + city);
    }

    static String get_employment(String city) {
        return url("employment", "city=" + city);
    }
}
