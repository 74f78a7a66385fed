package unnamed;

import com.google.gson.Gson;
import com.renneto.common.user.UserInfo;

/**
 * Holds the logged-in user and keeps it in the settings store, so a later launch finds it.
 */
public class UserManager {
    private static final String SP_USER_INFO = "SP_USER_INFO";
    private static final UserManager INSTANCE = new UserManager();

    private UserInfo userInfo;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user in memory, else the stored one, else null.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = SharedPrefsUtils.getInstance().getString(SP_USER_INFO);
            if (json != null) {
                userInfo = new Gson().fromJson(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean saveUserInfo(UserInfo userInfo) {
        if (userInfo == null || userInfo.getToken() == null) {
            return false;
        }
        this.userInfo = userInfo;
        SharedPrefsUtils.getInstance().put(SP_USER_INFO, new Gson().toJson(userInfo));
        return true;
    }

    public void logOut() {
        userInfo = null;
        SharedPrefsUtils.getInstance().remove(SP_USER_INFO);
    }
}
