/*
 * Describes the UserInfo entity to ObjectBox: its store name, entity id 1, its 39 properties with
 * their ids and types, and the hooks for reading ids and creating cursors. UserInfoCursor copies
 * each property's id into its own constants at class load and passes __INSTANCE to its base
 * cursor. Because of that, changing a property id here changes what put writes. Every getter
 * returns a static constant.
 */
package com.lanvalio.comment.app.model.base;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfo_ implements EntityInfo<UserInfo> {
    public static final String __DB_NAME = "UserInfo";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "UserInfo";

    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;

    /**
     * Points to UserInfoCursor.Factory, so getCursorFactory yields cursors whose put uses the ids
     * declared below.
     */
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();

    @Internal
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();

    /**
     * The Property arguments are ordinal, property id, Java type and field name; for id, they are
     * followed by the id flag and the database name. Ordinals run from 0 to 38 in declaration
     * order and equal each property's index in __ALL_PROPERTIES.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property name = new Property(1, 2, String.class, "name");

    public final static Property image = new Property(2, 3, String.class, "image");

    /**
     * Ids do not follow ordinals: age has ordinal 3 but id 5, and no property uses id 4 or ids 23
     * to 25. Code must therefore use .id rather than position to address a column. The Integer
     * type marks a field that may be null, which the cursor skips when it is.
     */
    public final static Property age = new Property(3, 5, Integer.class, "age");

    public final static Property introduce = new Property(4, 6, String.class, "introduce");

    public final static Property comment_name = new Property(5, 7, String.class, "comment_name");

    public final static Property phone = new Property(6, 8, String.class, "phone");

    public final static Property qq_uid = new Property(7, 9, String.class, "qq_uid");

    public final static Property qq_name = new Property(8, 10, String.class, "qq_name");

    public final static Property wx_uid = new Property(9, 11, String.class, "wx_uid");

    public final static Property wx_name = new Property(10, 12, String.class, "wx_name");

    public final static Property wb_uid = new Property(11, 13, String.class, "wb_uid");

    public final static Property wb_name = new Property(12, 14, String.class, "wb_name");

    public final static Property channel = new Property(13, 15, String.class, "channel");

    public final static Property latitude = new Property(14, 16, String.class, "latitude");

    public final static Property longitude = new Property(15, 17, String.class, "longitude");

    public final static Property status = new Property(16, 18, Integer.class, "status");

    public final static Property power = new Property(17, 19, Integer.class, "power");

    public final static Property isOfficial = new Property(18, 20, Integer.class, "isOfficial");

    public final static Property create_time = new Property(19, 21, Long.class, "create_time");

    public final static Property update_time = new Property(20, 22, Long.class, "update_time");

    public final static Property keyWord = new Property(21, 26, String.class, "keyWord");

    public final static Property uuid = new Property(22, 27, String.class, "uuid");

    /**
     * int.class fields have no null case. UserInfoCursor sends them on every put, so an unset
     * count is stored as 0.
     */
    public final static Property isFriend = new Property(23, 28, int.class, "isFriend");

    public final static Property signInfo = new Property(24, 30, String.class, "signInfo");

    public final static Property beFavorCount = new Property(25, 31, int.class, "beFavorCount");

    public final static Property attentionCount = new Property(26, 32, int.class, "attentionCount");

    /**
     * fansCount's id 29 is below beFavorCount's 31 and attentionCount's 32 even though its ordinal
     * is higher. The same swap occurs with gender (37) and constellation (38), so ids cannot be
     * inferred from neighbours.
     */
    public final static Property fansCount = new Property(27, 29, int.class, "fansCount");

    public final static Property storyCount = new Property(28, 33, int.class, "storyCount");

    public final static Property rewardCount = new Property(29, 34, int.class, "rewardCount");

    public final static Property favorCount = new Property(30, 35, int.class, "favorCount");

    public final static Property birthDay = new Property(31, 36, String.class, "birthDay");

    public final static Property constellation = new Property(32, 38, String.class, "constellation");

    public final static Property gender = new Property(33, 37, Integer.class, "gender");

    public final static Property city = new Property(34, 39, String.class, "city");

    public final static Property accessToken = new Property(35, 40, String.class, "accessToken");

    /**
     * This is stored as a String column. The extra arguments name ChannelInfoModelConverter and
     * the ChannelInfo field type, and the cursor converts the value before writing it. The false
     * flag marks it as not the id.
     */
    public final static Property userChannelVO = new Property(36, 41, String.class, "userChannelVO", false, "userChannelVO", ChannelInfoModelConverter.class, ChannelInfo.class);

    public final static Property newBagSign = new Property(37, 42, Integer.class, "newBagSign");

    public final static Property inviteSign = new Property(38, 43, Integer.class, "inviteSign");

    /**
     * The order must match the ordinals, since index i holds the property with ordinal i; for
     * example, index 3 is age and index 36 is userChannelVO.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            image,
            age,
            introduce,
            comment_name,
            phone,
            qq_uid,
            qq_name,
            wx_uid,
            wx_name,
            wb_uid,
            wb_name,
            channel,
            latitude,
            longitude,
            status,
            power,
            isOfficial,
            create_time,
            update_time,
            keyWord,
            uuid,
            isFriend,
            signInfo,
            beFavorCount,
            attentionCount,
            fansCount,
            storyCount,
            rewardCount,
            favorCount,
            birthDay,
            constellation,
            gender,
            city,
            accessToken,
            userChannelVO,
            newBagSign,
            inviteSign
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * A single shared instance; UserInfoCursor's constructor hands it to the base Cursor.
     */
    public final static UserInfo_ __INSTANCE = new UserInfo_();

    @Override
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        /**
         * Reads the public id field. UserInfoCursor uses this for getId, and put stores the
         * assigned id back into the same field.
         */
        public long getId(UserInfo object) {
            return object.id;
        }
    }
}
