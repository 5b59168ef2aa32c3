package com.lanmelia.anas.em_syria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows one company's profile from the values handed to its constructor. These values are kept
 * in fields and in the arguments Bundle, from which a fragment that the system recreates reads them.
 */
public class Company_TabFragment extends Fragment {


    String location;
    String name;
    String url_company_image;
    String company_description;
    String company_email;
    String company_type;
    String company_mobile;

    /**
     * For the fragment manager, which recreates the fragment with its arguments.
     */
    public Company_TabFragment() {
    }

/**
 * company_type arrives here already converted to a display label by Company_ViewPagerAdapter.
 */
public Company_TabFragment (String CompanyName,String CompanyLocation,String Company_image,String company_description,String company_type,String Company_email,String Company_mobile) {
    this.name = CompanyName;
    this.location = CompanyLocation;
    this.url_company_image =Company_image;
    this.company_description = company_description;
    this.company_email = Company_email;
    this.company_type =company_type;
    this.company_mobile =Company_mobile;
    Bundle args = new Bundle();
    args.putStringArray("company", new String[]{name, location, url_company_image, company_description, company_type, company_email, company_mobile});
    setArguments(args);

}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] company = getArguments().getStringArray("company");
        name = company[0];
        location = company[1];
        url_company_image = company[2];
        company_description = company[3];
        company_type = company[4];
        company_email = company[5];
        company_mobile = company[6];
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        final View view=inflater.inflate(R.layout.company_tabs,container,false);

        // The spinner stays visible until the company image has loaded.
        view.findViewById(R.id.progressBarcompany_image_profile).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.company_name)).setText(name);//set name company after loading page
        ((TextView)view.findViewById(R.id.location_company)).setText(location);//set location after loading page
        ((TextView)view.findViewById(R.id.email_company)).setText(company_email);//set email company after loading page
        ((TextView)view.findViewById(R.id.details_company)).setText(company_description);//set description after loading page
        ((TextView)view.findViewById(R.id.mobile_company)).setText(company_mobile);//set mobile after loading page
        ((TextView)view.findViewById(R.id.type_company)).setText(company_type);//set type after loading page

        Picasso.with(getContext()).load(url_company_image).into(view.findViewById(R.id.company_image_profile), new Callback() {                    @Override
            public void onSuccess() {
                // Only a successful load hides the spinner. If the load fails, the spinner keeps
                // showing.
                view.findViewById(R.id.progressBarcompany_image_profile).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError() {
            }
        });



        return  view ;


    }



}
