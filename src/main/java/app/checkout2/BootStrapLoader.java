/*
 * Fetches bootstrap data with a GET request and keeps its social links, so the getters can return
 * server-supplied URLs and fall back to fixed defaults otherwise. loadBootStrap passes this object
 * as the listener. onResponse stores the BootStrapData, copies its social links into the field and
 * posts a BootStrapHolder event. Until that response arrives, or when the link list is empty, each
 * URL getter returns its default.
 */
package app.checkout2;

import android.os.Parcelable;

import app.base.BaseResponseAdapter;
import app.events.BootStrapHolder;
import app.util.AppConfig;

import com.torvelor.network.RequestsLauncher;
import com.torvelor.network.binders.GETBootStrapDataBinder;
import com.torvelor.network.models.bootstrap.BootStrapData;
import com.torvelor.network.models.bootstrap.LinksData;

import java.util.ArrayList;

public class BootStrapLoader extends BaseResponseAdapter {
    private BootStrapData bootStrapData;
    private ArrayList<LinksData> socialLinks;


    @Override
    public void onResponse(Parcelable response) {
        // Responses of any other type are ignored, and the base class's onResponse is not called
        // here.
        if (response instanceof BootStrapData) {
            bootStrapData = (BootStrapData)response;
            setSocialLinks(bootStrapData.getSocialLinks());
            getEventBus().post(new BootStrapHolder(bootStrapData));
        }
    }

    public String getDefaultSocialUrl(){
        return AppConfig.supportPhone;
    }

    /**
     * Returns the URL of the first link whose description is facebook in any case, for example
     * Facebook or FACEBOOK. The other three getters follow the same pattern with their own names
     * and defaults.
     */
    public String getFacebookUrl(){
        if(socialLinks != null && !socialLinks.isEmpty()){
            for (LinksData l : socialLinks){
                if(l.getDescription().equalsIgnoreCase("facebook"))
                    return l.getUrl();
            }
        }
        return AppConfig.facebookUrl;
    }
    public String getInstagramUrl(){
        if(socialLinks != null && !socialLinks.isEmpty()){
            for (LinksData l : socialLinks){
                if(l.getDescription().equalsIgnoreCase("instagram"))
                    return l.getUrl();
            }
        }
        // This fallback is a literal, whereas the other getters take theirs from AppConfig.
        return "https://instagram.com/example_cinema";
    }
    public String getTwitterUrl(){
        if(socialLinks != null && !socialLinks.isEmpty()){
            for (LinksData l : socialLinks){
                if(l.getDescription().equalsIgnoreCase("twitter"))
                    return l.getUrl();
            }
        }
        return AppConfig.twitterUrl;
    }
    public String getYoutubeUrl(){
        if(socialLinks != null && !socialLinks.isEmpty()){
            for (LinksData l : socialLinks){
                if(l.getDescription().equalsIgnoreCase("youtube"))
                    return l.getUrl();
            }
        }
        return AppConfig.youtubeUrl;
    }

    public void loadBootStrap() {
        RequestsLauncher.buildGET(
                GETBootStrapDataBinder.class, this)
                .launch();
    }

    /**
     * Replaces the list reference; the getters read whichever list was set last.
     */
    public void setSocialLinks(ArrayList<LinksData> socialLinks) {
        this.socialLinks = socialLinks;
    }
}
