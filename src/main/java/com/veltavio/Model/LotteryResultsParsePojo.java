/*
 * Carries one lottery result entry as plain strings, all read-only through getters except the
 * result-position string, which is the only field with a setter.
 */
package com.veltavio.Model;

public class LotteryResultsParsePojo {

    /**
     * No setter or constructor here assigns these fields, so every getter below returns null
     * unless the fields are filled by other means.
     */
    private String displayName, gameName, groupId, sortOrder, prizePayouts, payoutImage, country, secondaryResultsLabel, tertiaryResultsLabel, region, id, gameId, jackpot;
    /**
     * Starts empty rather than null, so its getter never returns null until a caller sets null.
     */
    private String arrLottertResultPosition = "";

    public String getArrLottertResultPosition() {
        return arrLottertResultPosition;
    }

    public void setArrLottertResultPosition(String arrLottertResultPosition) {
        this.arrLottertResultPosition = arrLottertResultPosition;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getPrizePayouts() {
        return prizePayouts;
    }

    public String getPayoutImage() {
        return payoutImage;
    }

    public String getCountry() {
        return country;
    }

    public String getSecondaryResultsLabel() {
        return secondaryResultsLabel;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getTertiaryResultsLabel() {
        return tertiaryResultsLabel;
    }

    public String getRegion() {
        return region;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getJackpot() {
        return jackpot;
    }

    public String getGameId() {
        return gameId;
    }
}
