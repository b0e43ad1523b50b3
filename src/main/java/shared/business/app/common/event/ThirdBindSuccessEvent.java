package shared.business.app.common.event;

/** Posted on the bus when a third-party account (its nickname and type) has been bound. */
public class ThirdBindSuccessEvent {
    private final String nickname;
    /**
     * The type string as the caller gives it; this class does not check it.
     */
    private final String thirdPartyType;

    public ThirdBindSuccessEvent(String nickname, String thirdPartyType) {
        this.nickname = nickname;
        this.thirdPartyType = thirdPartyType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }
}
