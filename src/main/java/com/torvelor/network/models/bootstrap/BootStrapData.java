/*
 * Holds the startup content for the app as one Parcelable: link lists, two premium ads, home page
 * ads, terms, milestones, announcements, contact info and service response messages. Three lookup
 * methods scan a list for a matching section or code and fall back to fixed Spanish text or a
 * fixed URL when nothing matches. Each list field is parceled with writeTypedList and rebuilt with
 * its element type's CREATOR. Each single object uses writeParcelable, so every nested class must
 * keep its own read and write order in step.
 */
package com.torvelor.network.models.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvelor.network.models.Announcement;
import com.torvelor.network.models.ContactInfo;
import com.torvelor.network.models.ServiceResponses;
import com.torvelor.network.models.TermsAndConditions;

import java.util.ArrayList;

public class BootStrapData implements Parcelable {

    private ArrayList<LinksData> socialLinks;
    private ArrayList<LinksData> mobileAppsLinks;
    private PremiumAd planetPremiumAd;
    private PremiumAd promotions;
    private ArrayList<HomePageAd> homePageAds;
    private ArrayList<TermsAndConditions> termsAndConditions;
    private ArrayList<Milestones> milestones;
    private ArrayList<Announcement> announcements;
    private ContactInfo contactInfo;
    private ArrayList<ServiceResponses> serviceResponses;

    /**
     * All fields start null. The lookup methods iterate their lists directly, so calling them
     * before the lists are set or unparceled throws NullPointerException.
     */
    public BootStrapData() {
    }

    public ArrayList<Announcement> getAnnouncements() {
        return announcements;
    }

    /*
    gets the announcement for a certain text
     */
    public String getAnnouncementsFor(String what){
        // A section matches if it equals the argument ignoring case, or if its lowercase form
        // contains the lowercase argument. The first match in list order wins. Example: what
        // "promo" matches a section "Promociones" by containment. A null section on any entry
        // reached before a match throws.
        ArrayList<Announcement> temp = getAnnouncements();
        for (Announcement announcement : temp){
            if (announcement.getSection().equalsIgnoreCase(what) || announcement.getSection().toLowerCase().contains(what.toLowerCase())){
                return announcement.getDescription();
            }
        }
        // Returned when no announcement section matches, including when the list is empty.
        return "Recuerda llegar con anticipación para completar tu reserva en el cine elegido.";
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public ArrayList<HomePageAd> getHomePageAds() {
        return homePageAds;
    }

    public String getMessageServiceForCode(String code) {
        ArrayList<ServiceResponses> serviceResponses = getServiceResponses();
        for (ServiceResponses service : serviceResponses){
            // Unlike the section lookups, codes match only as whole strings, ignoring case.
            // Example: a code "E01" matches "e01" but not "E010".
            if (service.getCode().equalsIgnoreCase(code)){
                return service.getMessage();
            }
        }
        // Fallback message when no entry has the code or the list is empty.
        return "No te preocupes, podemos guardar tu reserva para que puedas pagarla en el cine 😊 \n Recuerda llegar con anticipación para completar tu reserva en el cine elegido.";
    }

    public ArrayList<Milestones> getMilestones() {
        return milestones;
    }

    public ArrayList<LinksData> getMobileAppsLinks() {
        return mobileAppsLinks;
    }

    public PremiumAd getPlanetPremiumAd() {
        return planetPremiumAd;
    }

    public PremiumAd getPromotions() {
        return promotions;
    }

    public ArrayList<ServiceResponses> getServiceResponses() {
        return serviceResponses;
    }

    public ArrayList<LinksData> getSocialLinks() {
        return socialLinks;
    }

    /**
     * Ignores seccion and returns the same fixed URL for every input.
     */
    public String getTerminosNotificacionesFor(String seccion) {
        return "https://cms.example/terminos-y-condiciones/notificacionespush.pdf";
    }


    public ArrayList<TermsAndConditions> getTermsAndConditions() {
        return termsAndConditions;
    }

    /*
    returns the url for the terms of agreement in pdf form based of a particular section
     */
    public String getTermsAndConditionsUrlFor(String section){
        ArrayList<TermsAndConditions> termsAndConditions = getTermsAndConditions();
        for (TermsAndConditions terms : termsAndConditions){
            // Uses the same matching as getAnnouncementsFor: the first entry whose section equals
            // the argument ignoring case, or contains it in lowercase, supplies its pdf value.
            if (terms.getSection().equalsIgnoreCase(section) || terms.getSection().toLowerCase().contains(section.toLowerCase())){
                return terms.getPdf();
            }
        }
        // Fixed URL returned when no section matches or the list is empty.
        return "http://www.pdf995.com/samples/pdf.pdf";
    }

    public void setAnnouncements(ArrayList<Announcement> announcements) {
        this.announcements = announcements;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setHomePageAds(ArrayList<HomePageAd> homePageAds) {
        this.homePageAds = homePageAds;
    }

    public void setMilestones(ArrayList<Milestones> milestones) {
        this.milestones = milestones;
    }

    public void setMobileAppsLinks(ArrayList<LinksData> mobileAppsLinks) {
        this.mobileAppsLinks = mobileAppsLinks;
    }

    public void setPlanetPremiumAd(PremiumAd planetPremiumAd) {
        this.planetPremiumAd = planetPremiumAd;
    }

    public void setPromotions(PremiumAd promotions) {
        this.promotions = promotions;
    }

    public void setServiceResponses(ArrayList<ServiceResponses> serviceResponses) {
        this.serviceResponses = serviceResponses;
    }

    public void setSocialLinks(ArrayList<LinksData> socialLinks) {
        this.socialLinks = socialLinks;
    }

    public void setTermsAndConditions(ArrayList<TermsAndConditions> termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }



    /*
        PARCELABLE SECTION
     */

    protected BootStrapData(Parcel in){
        // Read order must mirror writeToParcel field for field: two link lists, two PremiumAds,
        // ads, terms, milestones, announcements, contact info, then service responses. A null list
        // is written as -1 and comes back null.
        socialLinks   = in.createTypedArrayList(LinksData.CREATOR);
        mobileAppsLinks   = in.createTypedArrayList(LinksData.CREATOR);
        planetPremiumAd   = in.readParcelable(PremiumAd.class.getClassLoader());
        promotions   = in.readParcelable(PremiumAd.class.getClassLoader());
        homePageAds   = in.createTypedArrayList(HomePageAd.CREATOR);
        termsAndConditions   = in.createTypedArrayList(TermsAndConditions.CREATOR);
        milestones   = in.createTypedArrayList(Milestones.CREATOR);
        announcements   = in.createTypedArrayList(Announcement.CREATOR);
        contactInfo   = in.readParcelable(ContactInfo.class.getClassLoader());
        serviceResponses   = in.createTypedArrayList(ServiceResponses.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeTypedList writes the list size and then every element's fields with no class
        // name. The reader must therefore name the element type's CREATOR at the same position.
        dest.writeTypedList(socialLinks);
        dest.writeTypedList(mobileAppsLinks);
        // writeParcelable records the class name before the ad's fields, so the matching
        // readParcelable needs PremiumAd's class loader. A null ad reads back as null.
        dest.writeParcelable(planetPremiumAd,flags);
        dest.writeParcelable(promotions,flags);
        dest.writeTypedList(homePageAds);
        dest.writeTypedList(termsAndConditions);
        dest.writeTypedList(milestones);
        dest.writeTypedList(announcements);
        dest.writeParcelable(contactInfo,flags);
        dest.writeTypedList(serviceResponses);
    }

    /**
     * Rebuilds an instance through the protected Parcel constructor, which restores each non-null
     * list as a new ArrayList.
     */
    public static final Parcelable.Creator<BootStrapData> CREATOR = new Parcelable.Creator<BootStrapData>() {

        @Override
        public BootStrapData createFromParcel(Parcel source) {
            return new BootStrapData(source);
        }

        @Override
        public BootStrapData[] newArray(int size) {
            return new BootStrapData[size];
        }
    };
}
