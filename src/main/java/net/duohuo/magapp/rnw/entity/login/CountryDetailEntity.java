package net.duohuo.magapp.rnw.entity.login;

/**
 * A country of the country code list: its name and its phone prefix (e.g. "+86").
 */
public class CountryDetailEntity {
    /**
     * The prefix is kept as shown, with its "+", not as a bare number.
     */
    private String country;
    private String mobile_prefix;

    public CountryDetailEntity(String country, String mobile_prefix) {
        this.country = country;
        this.mobile_prefix = mobile_prefix;
    }

    public String getCountry() {
        return country;
    }

    public String getMobile_prefix() {
        return mobile_prefix;
    }
}
