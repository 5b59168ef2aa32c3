/*
 * Serves two company pages: page 0 lists products, page 1 shows the profile built from the
 * constructor's strings. The type code is turned into a localized label here, before any page
 * exists.
 */
package com.lanmelia.anas.em_syria;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class Company_ViewPagerAdapter extends FragmentStatePagerAdapter {

    String location;
    String name;
    String url_company_image;
    String company_description;
    String company_email;
    String company_type;
    String company_mobile;
    public Company_ViewPagerAdapter(FragmentManager fm, String CompanyName, String CompanyLocation, String Company_image, String company_description, String company_type, String Company_email, String Company_mobile, Context context) {
        super(fm);
        this.name = CompanyName;
        this.location = CompanyLocation;
        this.url_company_image =Company_image;
        this.company_description = company_description;
        this.company_email = Company_email;
        // Codes "0" to "4" map to the Company, shop, Hotel, Resturant and coffee strings, so "2"
        // becomes the Hotel text; other codes show "...", and a null code throws
        // NullPointerException.
        switch (company_type)
        {
            case  "0":
                this.company_type =context.getString(R.string.Company);
                break;
            case  "1":
                this.company_type =context.getString(R.string.shop);
                break;
            case  "2":
                this.company_type =context.getString(R.string.Hotel);
                break;
            case  "3":
                this.company_type =context.getString( R.string.Resturant);
                break;
            case  "4":
                this.company_type =context.getString(R.string.coffee);
                break;
            default:
                this.company_type ="...";
                break;

        }

        this.company_mobile =Company_mobile;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; position 1 and any other value give the profile
        // page, and getCount limits positions to 0 and 1.
        switch (position){
            case 0:
                return new CompanyproductsFragment();
            case 1:
            default:
                return new Company_TabFragment(name, location, url_company_image, company_description, company_type, company_email, company_mobile);

        }
    }

    @Override
    public int getCount() {//return Number Tabs

        return 2;

    }


}
