/*
 * Drives the category screen: five expandable category cards, a sixth card and twenty category
 * buttons that fetch advertisements, plus a floating button that fades a circular menu in and out.
 * The menu opens one of four service panels or the settings screen. Touching a card toggles its
 * ViewAnimator and collapses every other open card. Tapping a button or the sixth card maps it to
 * a category string, checks the network, requests that category for the user's city, refills the
 * static DummyAdvertising list and opens AdvertisementActivity. The circle menu records the chosen
 * index in selectedMenu and, once closed, fades out and reveals the matching panel. While any
 * service panel is visible, card touches and button clicks do nothing, and the back key unwinds
 * menu, then panel, before finishing.
 */
package com.lanmelia.anas.em_syria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lanmelia.anas.em_syria.dummy.DummyAdvertising;
import com.lanmelia.anas.em_syria.dummy.DummyEmployment;
import com.lanmelia.anas.em_syria.dummy.DummyExchange;
import com.lanmelia.anas.em_syria.dummy.DummyGasstation;
import com.lanmelia.anas.em_syria.dummy.DummyPharmacy;
import com.hitomi.cmlibrary.CircleMenu;
import com.hitomi.cmlibrary.OnMenuSelectedListener;
import com.hitomi.cmlibrary.OnMenuStatusChangeListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list-interaction callbacks of the four service fragments so it can host them;
 * every one of these handlers below has an empty body.
 */
public class CategoryActivity extends AppCompatActivity
        implements
        GasstationFragment.OnListFragmentInteractionListener,
        exchangeFragment.OnListFragmentInteractionListener,
        pharmacyFragment.OnListFragmentInteractionListener,
        employmentFragment.OnListFragmentInteractionListener{
    private final int SPLASH_DISPLAY_LENGTH = 5000;
///// menu
    CircleMenu circleMenu;
    /**
     * Index of the circle-menu entry picked most recently, or -1 for none. onMenuSelected sets it,
     * and onMenuClosed reads it and resets it to -1 after acting on it.
     */
    int selectedMenu = -1;
    /////Advertising variable /////
    ViewDialog progressDialog ;
    int i ;
    /**
     * Category id sent with the advertising request. go_to_advertisement skips the request while
     * it is empty. It is cleared only after a non-empty reply, so after an empty or failed reply
     * it keeps its last value until the next matching button overwrites it.
     */
    String cat = "";
    //////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so these calls
        // stay ahead of it. Together they drop the title bar and make the window fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /// progress Dialog
        progressDialog =new ViewDialog();
        ///
        setContentView(R.layout.activity_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each card is a ViewAnimator. The code treats displayed child 1 as the open state:
        // showNext opens or toggles a card, and showPrevious returns an open card to child 0.
        final ViewAnimator viewAnimator1 = this.findViewById(R.id.animatorcategory1);
        final ViewAnimator viewAnimator2 = this.findViewById(R.id.animatorcategory2);
        final ViewAnimator viewAnimator3 = this.findViewById(R.id.animatorcategory3);
        final ViewAnimator viewAnimator4 = this.findViewById(R.id.animatorcategory4);
        final ViewAnimator viewAnimator5 = this.findViewById(R.id.animatorcategory5);
        // One pair of slide animations is shared by all five animators. Each switch plays them on
        // whichever view is entering or leaving.
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        viewAnimator1.setInAnimation(in);
        viewAnimator1.setOutAnimation(out);
        viewAnimator2.setInAnimation(in);
        viewAnimator2.setOutAnimation(out);
        viewAnimator3.setInAnimation(in);
        viewAnimator3.setOutAnimation(out);
        viewAnimator4.setInAnimation(in);
        viewAnimator4.setOutAnimation(out);
        viewAnimator5.setInAnimation(in);
        viewAnimator5.setOutAnimation(out);
        final FloatingActionButton floatingActionButton = this.findViewById(R.id.floatingActionButton);
        // Toggles the circle menu with a 500 ms fade. The fade-in sets the menu VISIBLE as it
        // starts, because an INVISIBLE view draws nothing during the animation. The fade-out hides
        // it only when it ends, because a view animation alone does not change visibility, and the
        // menu would snap back to full opacity.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation anim_in = AnimationUtils.loadAnimation(getBaseContext(), android.R.anim.fade_in);
                final Animation anim_out = AnimationUtils.loadAnimation(getBaseContext(), android.R.anim.fade_out);
                anim_in.setDuration(500);
                anim_out.setDuration(500);
                anim_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        circleMenu.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });

                anim_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        circleMenu.setVisibility(View.INVISIBLE);
                    }

                });
                // Only an INVISIBLE menu fades in. Any other state, including a menu that is still
                // mid-fade, fades out.
                if (circleMenu.getVisibility() == View.INVISIBLE) {
                    circleMenu.startAnimation(anim_in);
                } else {
                    circleMenu.startAnimation(anim_out);
                }
            }
        });
        // The floating-button listener and the menu callbacks read this field only when they run,
        // which is after this assignment, so it is set by the time they need it.
        circleMenu = findViewById(R.id.circle_menu);
        ///// Catecory onTouch /////
        TextView category1 = this.findViewById(R.id.category1);
        TextView category2 = this.findViewById(R.id.category2);
        TextView category3 = this.findViewById(R.id.category3);
        TextView category4 = this.findViewById(R.id.category4);
        TextView category5 = this.findViewById(R.id.category5);
        TextView category6 = this.findViewById(R.id.category6);
        // One listener serves all six cards. It returns true for every event, which claims the
        // gesture so that ACTION_UP is delivered after ACTION_DOWN. While a service panel is
        // visible it still consumes the events but changes nothing.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();
                // Card touches act only while all four service panels are INVISIBLE, so cards
                // hidden under an open panel do not react.
                if(findViewById(R.id.services_gas_content).getVisibility() ==  View.INVISIBLE &&
                        findViewById(R.id.services_pharmacy_content).getVisibility() ==  View.INVISIBLE &&
                        findViewById(R.id.services_employment_content).getVisibility() ==  View.INVISIBLE &&
                        findViewById(R.id.services_exchange_content).getVisibility() ==  View.INVISIBLE
                        ) {
                    switch (action) {
                        case (MotionEvent.ACTION_DOWN):
                            // 0x77000000 is black with alpha 0x77 (119 of 255, about 47 percent).
                            // SRC_ATOP draws it only over the background's own pixels, darkening
                            // the card while it is pressed. ACTION_UP and ACTION_CANCEL clear the
                            // filter.
                            view.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            break;
                        case (MotionEvent.ACTION_UP):
                            view.getBackground().clearColorFilter();
                            // The view id picks the action: cards 1 to 5 flip their own animator,
                            // and card 6 loads advertisements. The floating button drops to 20
                            // percent opacity after card 2 and returns to full opacity after any
                            // other card.
                            switch (view.getId()) {
                                case R.id.category1:
                                    viewAnimator1.showNext();
                                    floatingActionButton.setAlpha(1f);
                                    break;
                                case R.id.category2:
                                    viewAnimator2.showNext();
                                    floatingActionButton.setAlpha(0.2f);
                                    break;
                                case R.id.category3:
                                    viewAnimator3.showNext();
                                    floatingActionButton.setAlpha(1f);
                                    break;
                                case R.id.category4:
                                    viewAnimator4.showNext();
                                    floatingActionButton.setAlpha(1f);
                                    break;
                                case R.id.category5:
                                    viewAnimator5.showNext();
                                    floatingActionButton.setAlpha(1f);
                                    break;
                                case R.id.category6:
                                    floatingActionButton.setAlpha(1f);
                                    // Card 6 follows the same request flow as go_to_advertisement,
                                    // but sends the fixed category "21" and never touches the cat
                                    // field.
                                    if (User.isNetworkAvailable(getBaseContext())) {
                                        progressDialog.showDialog(CategoryActivity.this);
                                        AsyncHttpClient client = new AsyncHttpClient();
                                        // The GET is asynchronous, so the handler callbacks run
                                        // later. Each of them, on success or failure, ends by
                                        // dismissing the progress dialog shown just above.
                                        client.get(URLFactory.get_advertising("21", User.get_city_user(getApplicationContext()), 1), null, new JsonHttpResponseHandler() {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                                                // The shared list is cleared before the reply is
                                                // checked, so an empty reply also leaves it empty.
                                                DummyAdvertising.ITEMS.clear();
                                                // An empty array shows a "no advertising" notice and
                                                // does not open the advertisement screen.
                                                if (response.length() == 0) {
                                                    AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                                                    alertDialog.setTitle(getString(R.string.empity_advertising));
                                                    alertDialog.setMessage(getString(R.string.no_advertising));
                                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                    alertDialog.show();
                                                } else {
                                                    // Before the list is filled, the category and
                                                    // number_bloke = 1 are stored in the static
                                                    // DummyAdvertising fields; 1 is the same value
                                                    // passed as the third argument of get_advertising.
                                                    DummyAdvertising.cat = "21";
                                                    DummyAdvertising.number_bloke = 1;
                                                    // This loop variable shadows the field i. A
                                                    // JSONException on one element skips only that
                                                    // element and the loop carries on, so the list can
                                                    // end up shorter than the reply.
                                                    for (int i = 0; i < response.length(); i++) {
                                                        try {
                                                            String id_company = response.getJSONObject(i).getString("advertising_company_id");
                                                            String company_name = response.getJSONObject(i).getString("company_name");
                                                            // A company name of "-" is replaced with the
                                                            // localized no_company text.
                                                            if (company_name.equals("-")) {
                                                                company_name = getString(R.string.no_company);
                                                            }
                                                            String date = response.getJSONObject(i).getString("advertising_date");
                                                            String details = response.getJSONObject(i).getString("advertising_description");
                                                            // replaceAll takes a regex, but "localhost" contains
                                                            // no special characters. Every literal occurrence in
                                                            // both image URLs is therefore replaced by
                                                            // URLFactory.ip_server.
                                                            String URLcompany_logo = response.getJSONObject(i).getString("company_logo").replaceAll("localhost", URLFactory.ip_server);
                                                            String URLcompany_Advertising = response.getJSONObject(i).getString("advertising_img").replaceAll("localhost", URLFactory.ip_server);
                                                            DummyAdvertising.ITEMS.add(new DummyAdvertising.DummyItem(company_name, date, details, URLcompany_logo, URLcompany_Advertising, id_company));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    // AdvertisementActivity is started only after the
                                                    // loop, so DummyAdvertising.ITEMS is fully built
                                                    // before the new screen is launched.
                                                    startActivity(new Intent(CategoryActivity.this, AdvertisementActivity.class));
                                                }
                                                progressDialog.dismiss();
                                            }

                                            // JsonHttpResponseHandler reports failures through
                                            // overloads that differ by the kind of error body:
                                            // plain text here, then a JSON array, then a JSON
                                            // object. All three show the same "try later" dialog
                                            // and dismiss the progress dialog.
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                                                alertDialog.setTitle(getString(R.string.pleas_try_leater));
                                                alertDialog.setMessage(getString(R.string.you_can_try_leater));
                                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                alertDialog.show();
                                                progressDialog.dismiss();
                                            }

                                            // Failure with a JSON array body; handled the same way
                                            // as the text overload.
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                                AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                                                alertDialog.setTitle(getString(R.string.pleas_try_leater));
                                                alertDialog.setMessage(getString(R.string.you_can_try_leater));
                                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                alertDialog.show();
                                                progressDialog.dismiss();
                                            }

                                            // Failure with a JSON object body; handled the same
                                            // way as the text overload.
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                                AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                                                alertDialog.setTitle(getString(R.string.pleas_try_leater));
                                                alertDialog.setMessage(getString(R.string.you_can_try_leater));
                                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                alertDialog.show();
                                                progressDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        // With no network, no request is sent and no progress
                                        // dialog appears; only this notice is shown.
                                        AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                                        alertDialog.setTitle(getString(R.string.no_connection));
                                        alertDialog.setMessage(getString(R.string.check_internet_connection));
                                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        alertDialog.show();
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // After the switch, every other open card (displayed child 1) is
                            // collapsed, so at most one card stays open. The touched card is
                            // excluded so its own toggle is not undone. Example: card 1 is open
                            // and card 3 is tapped. Case category3 opens card 3, then the
                            // animator-1 check finds child 1 and calls showPrevious. Tapping card
                            // 6 collapses all five.
                            if (viewAnimator2.getDisplayedChild() == 1 && view.getId() != R.id.category2) {
                                viewAnimator2.showPrevious();
                            }
                            if (viewAnimator1.getDisplayedChild() == 1 && view.getId() != R.id.category1) {
                                viewAnimator1.showPrevious();
                            }
                            if (viewAnimator3.getDisplayedChild() == 1 && view.getId() != R.id.category3) {
                                viewAnimator3.showPrevious();
                            }
                            if (viewAnimator4.getDisplayedChild() == 1 && view.getId() != R.id.category4) {
                                viewAnimator4.showPrevious();
                            }
                            if (viewAnimator5.getDisplayedChild() == 1 && view.getId() != R.id.category5) {
                                viewAnimator5.showPrevious();
                            }
                            break;
                        // A cancelled gesture only removes the pressed tint; no card toggles and
                        // no request starts.
                        case (MotionEvent.ACTION_CANCEL):
                            view.getBackground().clearColorFilter();
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }

        };
        category1.setOnTouchListener(onTouchListener);
        category2.setOnTouchListener(onTouchListener);
        category3.setOnTouchListener(onTouchListener);
        category4.setOnTouchListener(onTouchListener);
        category5.setOnTouchListener(onTouchListener);
        category6.setOnTouchListener(onTouchListener);
        ///// Menu
        circleMenu
                .setMainMenu(Color.parseColor("#ff3333"), android.R.drawable.ic_dialog_dialer,android.R.drawable.ic_delete)
                .addSubMenu(Color.parseColor("#33cc33"), R.drawable.icon_gas_ser)
                .addSubMenu(Color.parseColor("#7070db"), R.drawable.exchang_icon_ser)
                .addSubMenu(Color.parseColor("#ffc34d"), R.drawable.parmacy_icon_ser)
                .addSubMenu(Color.parseColor("#c65353"), R.drawable.employment_icon_ser)
                .addSubMenu(Color.parseColor("#e67300"), android.R.drawable.ic_menu_manage)
                .setOnMenuSelectedListener(new OnMenuSelectedListener() {
                    // Sub-menu indices follow the addSubMenu order, and the switch in onMenuClosed
                    // maps them: 0 gas, 1 exchange, 2 pharmacy, 3 employment, 4 settings. A
                    // selection only records the index; the work happens once the menu has closed.
                    @Override
                    public void onMenuSelected(int index) {
                        selectedMenu = index;
                    }
                })
                .setOnMenuStatusChangeListener(new OnMenuStatusChangeListener() {
                    @Override
                    public void onMenuOpened() {
                    }

                    // On close, the menu fades out for 500 ms. Only when the fade ends are the
                    // four panels hidden, the menu set INVISIBLE and the recorded choice applied.
                    @Override
                    public void onMenuClosed() {
                        final Animation anim_out = AnimationUtils.loadAnimation(getBaseContext(), android.R.anim.fade_out);
                        anim_out.setDuration(500);
                        anim_out.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // All four panels are hidden first, so at most one is visible
                                // after the switch below runs.
                                findViewById(R.id.services_employment_content).setVisibility(View.INVISIBLE);
                                findViewById(R.id.services_gas_content).setVisibility(View.INVISIBLE);
                                findViewById(R.id.services_exchange_content).setVisibility(View.INVISIBLE);
                                findViewById(R.id.services_pharmacy_content).setVisibility(View.INVISIBLE);
                                circleMenu.setVisibility(View.INVISIBLE);

                                // Each panel case calls its fragment's static list method, then
                                // makes that panel VISIBLE. Index 4 opens SettingActivity and
                                // leaves every panel hidden. -1, meaning no selection, falls to
                                // default and shows nothing.
                                switch (selectedMenu) {
                                    case 0:
                                        GasstationFragment.getgaslist();
                                        findViewById(R.id.services_gas_content).setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        exchangeFragment.getexchangelist();
                                        findViewById(R.id.services_exchange_content).setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        pharmacyFragment.getpharmacylist();
                                        findViewById(R.id.services_pharmacy_content).setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        employmentFragment.getemploymentlist();
                                        findViewById(R.id.services_employment_content).setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        Intent mainIntent = new Intent(CategoryActivity.this, SettingActivity.class);
                                        CategoryActivity.this.startActivity(mainIntent);
                                        break;
                                    default:
                                        break;
                                }
                                // Reset so that a later close with no new selection reveals no
                                // panel.
                                selectedMenu = -1;
                            }
                        });
                        circleMenu.startAnimation(anim_out);
                    }
                });
        // Shared by all twenty category buttons. A click is passed to go_to_advertisement only
        // while every service panel is INVISIBLE, the same gate the card touch listener uses.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (findViewById(R.id.services_gas_content).getVisibility() == View.INVISIBLE &&
                        findViewById(R.id.services_pharmacy_content).getVisibility() == View.INVISIBLE &&
                        findViewById(R.id.services_employment_content).getVisibility() == View.INVISIBLE &&
                        findViewById(R.id.services_exchange_content).getVisibility() == View.INVISIBLE
                        ) {
                    go_to_advertisement(view);
                }
            }
        };
        // Button btn_catXY sits on card X. go_to_advertisement maps it to category (X-1)*4+Y; for
        // example, btn_cat32 gives (3-1)*4+2 = 10, which matches its case.
        AppCompatButton btnCat11 = this.findViewById(R.id.btn_cat11);
        AppCompatButton btnCat12 = this.findViewById(R.id.btn_cat12);
        AppCompatButton btnCat13 = this.findViewById(R.id.btn_cat13);
        AppCompatButton btnCat14 = this.findViewById(R.id.btn_cat14);

        AppCompatButton btnCat21 = this.findViewById(R.id.btn_cat21);
        AppCompatButton btnCat22 = this.findViewById(R.id.btn_cat22);
        AppCompatButton btnCat23 = this.findViewById(R.id.btn_cat23);
        AppCompatButton btnCat24 = this.findViewById(R.id.btn_cat24);

        AppCompatButton btnCat31 = this.findViewById(R.id.btn_cat31);
        AppCompatButton btnCat32 = this.findViewById(R.id.btn_cat32);
        AppCompatButton btnCat33 = this.findViewById(R.id.btn_cat33);
        AppCompatButton btnCat34 = this.findViewById(R.id.btn_cat34);

        AppCompatButton btnCat41 = this.findViewById(R.id.btn_cat41);
        AppCompatButton btnCat42 = this.findViewById(R.id.btn_cat42);
        AppCompatButton btnCat43 = this.findViewById(R.id.btn_cat43);
        AppCompatButton btnCat44 = this.findViewById(R.id.btn_cat44);

        AppCompatButton btnCat51 = this.findViewById(R.id.btn_cat51);
        AppCompatButton btnCat52 = this.findViewById(R.id.btn_cat52);
        AppCompatButton btnCat53 = this.findViewById(R.id.btn_cat53);
        AppCompatButton btnCat54 = this.findViewById(R.id.btn_cat54);

        btnCat11.setOnClickListener(onClickListener);
        btnCat12.setOnClickListener(onClickListener);
        btnCat13.setOnClickListener(onClickListener);
        btnCat14.setOnClickListener(onClickListener);
        btnCat21.setOnClickListener(onClickListener);
        btnCat22.setOnClickListener(onClickListener);
        btnCat23.setOnClickListener(onClickListener);
        btnCat24.setOnClickListener(onClickListener);
        btnCat31.setOnClickListener(onClickListener);
        btnCat32.setOnClickListener(onClickListener);
        btnCat33.setOnClickListener(onClickListener);
        btnCat34.setOnClickListener(onClickListener);
        btnCat41.setOnClickListener(onClickListener);
        btnCat42.setOnClickListener(onClickListener);
        btnCat43.setOnClickListener(onClickListener);
        btnCat44.setOnClickListener(onClickListener);
        btnCat51.setOnClickListener(onClickListener);
        btnCat52.setOnClickListener(onClickListener);
        btnCat53.setOnClickListener(onClickListener);
        btnCat54.setOnClickListener(onClickListener);

    }

    /**
     * Back unwinds one layer per press, in this order: close an open menu; fade out a menu that is
     * visible but closed; hide the first visible panel, checked as gas, exchange, pharmacy,
     * employment; otherwise finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (circleMenu.isOpened())
            circleMenu.closeMenu();
        else if(circleMenu.getVisibility() == View.VISIBLE){
            // Same fade-out as the floating button: the menu becomes INVISIBLE only after the 500
            // ms animation ends.
            final Animation anim_out = AnimationUtils.loadAnimation(getBaseContext(), android.R.anim.fade_out);
            anim_out.setDuration(500);
            anim_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    circleMenu.setVisibility(View.INVISIBLE);
                }
            });
            circleMenu.startAnimation(anim_out);
        }
        else if (findViewById(R.id.services_gas_content).getVisibility() == View.VISIBLE) {
            findViewById(R.id.services_gas_content).setVisibility(View.INVISIBLE);
        }
        else if (findViewById(R.id.services_exchange_content).getVisibility() == View.VISIBLE) {
            findViewById(R.id.services_exchange_content).setVisibility(View.INVISIBLE);
        }
        else if (findViewById(R.id.services_pharmacy_content).getVisibility() == View.VISIBLE) {
            findViewById(R.id.services_pharmacy_content).setVisibility(View.INVISIBLE);
        }
        else if (findViewById(R.id.services_employment_content).getVisibility() == View.VISIBLE) {
            findViewById(R.id.services_employment_content).setVisibility(View.INVISIBLE);
        }else{
            finish();
        }
    }
    /**
     * Empty handlers for the fragment listener interfaces. Tapping an item in a service list
     * triggers nothing in this activity.
     */
    @Override
    public void onListFragmentInteraction(DummyExchange.DummyItem item) {}
    @Override
    public void onListFragmentInteraction(DummyGasstation.DummyItem item) {}
    @Override
    public void onListFragmentInteraction(DummyPharmacy.DummyItem item) {
    }
    @Override
    public void onListFragmentInteraction(DummyEmployment.DummyItem item) {
    }
    /**
     * Maps the clicked button id to its category string, then requests that category's
     * advertisements for the user's city. An id outside the switch leaves cat unchanged, and while
     * cat is still empty nothing further happens.
     */
    public void go_to_advertisement(final View view) {
        switch (view.getId()) {
            case R.id.btn_cat11:
                cat = "1";
                break;
            case R.id.btn_cat12:
                cat = "2";
                break;
            case R.id.btn_cat13:
                cat = "3";
                break;
            case R.id.btn_cat14:
                cat = "4";
                break;

            case R.id.btn_cat21:
                cat = "5";
                break;
            case R.id.btn_cat22:
                cat = "6";
                break;
            case R.id.btn_cat23:
                cat = "7";
                break;
            case R.id.btn_cat24:
                cat = "8";
                break;

            case R.id.btn_cat31:
                cat = "9";
                break;
            case R.id.btn_cat32:
                cat = "10";
                break;
            case R.id.btn_cat33:
                cat = "11";
                break;
            case R.id.btn_cat34:
                cat = "12";
                break;

            case R.id.btn_cat41:
                cat = "13";
                break;
            case R.id.btn_cat42:
                cat = "14";
                break;
            case R.id.btn_cat43:
                cat = "15";
                break;
            case R.id.btn_cat44:
                cat = "16";
                break;

            case R.id.btn_cat51:
                cat = "17";
                break;
            case R.id.btn_cat52:
                cat = "18";
                break;
            case R.id.btn_cat53:
                cat = "19";
                break;
            case R.id.btn_cat54:
                cat = "20";
                break;
            default:
                break;
        }
        // A non-empty category is required before anything is sent. With no network, a notice is
        // shown instead of a request.
        if (!cat.equals("")) {
            if (User.isNetworkAvailable(getBaseContext())){
                progressDialog.showDialog(CategoryActivity.this);
                AsyncHttpClient client = new AsyncHttpClient();
                // Same request and reply handling as the card 6 branch in onCreate, but with the
                // chosen category. cat is read here to build the URL, and the field is read again
                // when the success reply arrives.
                client.get(URLFactory.get_advertising(cat, User.get_city_user(getApplicationContext()),1), null,new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        // Cleared before the reply is checked, so an empty reply leaves the list
                        // empty and does not open the advertisement screen.
                        DummyAdvertising.ITEMS.clear();
                        if(response.length() == 0){
                            AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                            alertDialog.setTitle(getString(R.string.empity_advertising));
                            alertDialog.setMessage(getString(R.string.no_advertising));
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }else {
                            // The category is copied into DummyAdvertising before cat is cleared,
                            // so the stored value survives the reset. The empty-reply and failure
                            // paths never reach this reset.
                            DummyAdvertising.cat = cat;
                            cat = "";
                            DummyAdvertising.number_bloke = 1;
                            // A JSONException on one element skips only that element, so the list
                            // can hold fewer items than the reply.
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    String id_company = response.getJSONObject(i).getString("advertising_company_id");
                                    String company_name = response.getJSONObject(i).getString("company_name");
                                    if (company_name.equals("-")) {
                                        company_name = getString(R.string.no_company);
                                    }
                                    String date = response.getJSONObject(i).getString("advertising_date");
                                    String details = response.getJSONObject(i).getString("advertising_description");
                                    // replaceAll swaps every literal "localhost" in both image
                                    // URLs for URLFactory.ip_server.
                                    String URLcompany_logo = response.getJSONObject(i).getString("company_logo").replaceAll("localhost", URLFactory.ip_server);
                                    String URLcompany_Advertising = response.getJSONObject(i).getString("advertising_img").replaceAll("localhost", URLFactory.ip_server);
                                    DummyAdvertising.ITEMS.add(new DummyAdvertising.DummyItem(company_name, date, details, URLcompany_logo,URLcompany_Advertising,id_company));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Launched only after the loop has built the whole list.
                            startActivity(new Intent(CategoryActivity.this, AdvertisementActivity.class));
                        }
                        // Runs on both the empty and non-empty paths, so the progress dialog
                        // closes either way.
                        progressDialog.dismiss();
                    }
                    // Failure overloads for text, JSON array and JSON object error bodies; each
                    // shows the retry dialog and dismisses the progress dialog.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                        alertDialog.setTitle(getString(R.string.pleas_try_leater));
                        alertDialog.setMessage(getString(R.string.you_can_try_leater));
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                        alertDialog.setTitle(getString(R.string.pleas_try_leater));
                        alertDialog.setMessage(getString(R.string.you_can_try_leater));
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        AlertDialog alertDialog = new AlertDialog.Builder(CategoryActivity.this).create();
                        alertDialog.setTitle(getString(R.string.pleas_try_leater));
                        alertDialog.setMessage(getString(R.string.you_can_try_leater));
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                        progressDialog.dismiss();
                    }
                });
            }else {
                // This method body is not inside an anonymous class, so the dialog can be built on
                // this directly instead of CategoryActivity.this.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(R.string.no_connection));
                alertDialog.setMessage(getString(R.string.check_internet_connection));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        }
    }
}
