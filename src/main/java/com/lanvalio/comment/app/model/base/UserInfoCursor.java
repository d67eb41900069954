/*
 * Writes a UserInfo into the ObjectBox store field by field. put reads each field and pairs it
 * with a property id cached from UserInfo_. It passes those pairs to the store in eight collect
 * calls on the same cursor handle: five batches of four strings, two mixed batches, and a final
 * batch of four longs. That last call completes the put and returns the id, which is written back
 * to entity.id. A null string or wrapper field gets slot id 0 so it is skipped, while primitive
 * int fields are always written. Factory builds a new cursor for each transaction and cursor
 * handle.
 */
package com.lanvalio.comment.app.model.base;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class UserInfoCursor extends Cursor<UserInfo> {
    /**
     * getId reads entity.id through the same getter that UserInfo_ exposes as the entity's id
     * getter.
     */
    private static final UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;

    /**
     * Turns a ChannelInfo into the String stored for userChannelVO. Each cursor has its own
     * instance, and put calls it only when the field is non-null.
     */
    private final ChannelInfoModelConverter userChannelVOConverter = new ChannelInfoModelConverter();

    /**
     * Property ids are read once from UserInfo_ when this class loads, so put sends exactly the
     * ids declared there; for example, name resolves to 2 and age to 5.
     */
    private static final int __ID_name = UserInfo_.name.id;
    private static final int __ID_image = UserInfo_.image.id;
    private static final int __ID_introduce = UserInfo_.introduce.id;
    private static final int __ID_comment_name = UserInfo_.comment_name.id;
    private static final int __ID_phone = UserInfo_.phone.id;
    private static final int __ID_qq_uid = UserInfo_.qq_uid.id;
    private static final int __ID_qq_name = UserInfo_.qq_name.id;
    private static final int __ID_wx_uid = UserInfo_.wx_uid.id;
    private static final int __ID_wx_name = UserInfo_.wx_name.id;
    private static final int __ID_wb_uid = UserInfo_.wb_uid.id;
    private static final int __ID_wb_name = UserInfo_.wb_name.id;
    private static final int __ID_channel = UserInfo_.channel.id;
    private static final int __ID_latitude = UserInfo_.latitude.id;
    private static final int __ID_longitude = UserInfo_.longitude.id;
    private static final int __ID_keyWord = UserInfo_.keyWord.id;
    private static final int __ID_uuid = UserInfo_.uuid.id;
    private static final int __ID_signInfo = UserInfo_.signInfo.id;
    private static final int __ID_birthDay = UserInfo_.birthDay.id;
    private static final int __ID_constellation = UserInfo_.constellation.id;
    private static final int __ID_city = UserInfo_.city.id;
    private static final int __ID_accessToken = UserInfo_.accessToken.id;
    private static final int __ID_userChannelVO = UserInfo_.userChannelVO.id;
    private static final int __ID_age = UserInfo_.age.id;
    private static final int __ID_status = UserInfo_.status.id;
    private static final int __ID_power = UserInfo_.power.id;
    private static final int __ID_isOfficial = UserInfo_.isOfficial.id;
    private static final int __ID_create_time = UserInfo_.create_time.id;
    private static final int __ID_update_time = UserInfo_.update_time.id;
    private static final int __ID_isFriend = UserInfo_.isFriend.id;
    private static final int __ID_fansCount = UserInfo_.fansCount.id;
    private static final int __ID_beFavorCount = UserInfo_.beFavorCount.id;
    private static final int __ID_attentionCount = UserInfo_.attentionCount.id;
    private static final int __ID_storyCount = UserInfo_.storyCount.id;
    private static final int __ID_rewardCount = UserInfo_.rewardCount.id;
    private static final int __ID_favorCount = UserInfo_.favorCount.id;
    private static final int __ID_gender = UserInfo_.gender.id;
    private static final int __ID_newBagSign = UserInfo_.newBagSign.id;
    private static final int __ID_inviteSign = UserInfo_.inviteSign.id;

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * PUT_FLAG_FIRST on the first call opens the put, and PUT_FLAG_COMPLETE on the last call
     * completes it and returns the id. Calls in between pass 0, so the first and last calls must
     * keep their flags.
     */
    @Override
    @SuppressWarnings("Duplicates")
    public long put(UserInfo entity) {
        String name = entity.name;
        // A slot id of 0 marks the slot as empty, so a null name is left out of the write rather
        // than stored.
        int __id1 = name != null ? __ID_name : 0;
        String image = entity.image;
        int __id2 = image != null ? __ID_image : 0;
        String introduce = entity.introduce;
        int __id3 = introduce != null ? __ID_introduce : 0;
        String comment_name = entity.comment_name;
        int __id4 = comment_name != null ? __ID_comment_name : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, name,
                __id2, image,
                __id3, introduce,
                __id4, comment_name);

        String phone = entity.phone;
        int __id5 = phone != null ? __ID_phone : 0;
        String qq_uid = entity.qq_uid;
        int __id6 = qq_uid != null ? __ID_qq_uid : 0;
        String qq_name = entity.qq_name;
        int __id7 = qq_name != null ? __ID_qq_name : 0;
        String wx_uid = entity.wx_uid;
        int __id8 = wx_uid != null ? __ID_wx_uid : 0;

        collect400000(cursor, 0, 0,
                __id5, phone,
                __id6, qq_uid,
                __id7, qq_name,
                __id8, wx_uid);

        String wx_name = entity.wx_name;
        int __id9 = wx_name != null ? __ID_wx_name : 0;
        String wb_uid = entity.wb_uid;
        int __id10 = wb_uid != null ? __ID_wb_uid : 0;
        String wb_name = entity.wb_name;
        int __id11 = wb_name != null ? __ID_wb_name : 0;
        String channel = entity.channel;
        int __id12 = channel != null ? __ID_channel : 0;

        collect400000(cursor, 0, 0,
                __id9, wx_name,
                __id10, wb_uid,
                __id11, wb_name,
                __id12, channel);

        // These locals hold latitude and longitude (ids 16 and 17). The wrapper slots further down
        // use __id19_ and __id20_ for power and isOfficial, so the trailing underscore is what
        // tells them apart.
        String latitude = entity.latitude;
        int __id19 = latitude != null ? __ID_latitude : 0;
        String longitude = entity.longitude;
        int __id20 = longitude != null ? __ID_longitude : 0;
        String keyWord = entity.keyWord;
        int __id26 = keyWord != null ? __ID_keyWord : 0;
        String uuid = entity.uuid;
        int __id27 = uuid != null ? __ID_uuid : 0;

        collect400000(cursor, 0, 0,
                __id19, latitude,
                __id20, longitude,
                __id26, keyWord,
                __id27, uuid);

        String signInfo = entity.signInfo;
        int __id30 = signInfo != null ? __ID_signInfo : 0;
        String birthDay = entity.birthDay;
        int __id36 = birthDay != null ? __ID_birthDay : 0;
        String constellation = entity.constellation;
        int __id38 = constellation != null ? __ID_constellation : 0;
        String city = entity.city;
        int __id39 = city != null ? __ID_city : 0;

        collect400000(cursor, 0, 0,
                __id30, signInfo,
                __id36, birthDay,
                __id38, constellation,
                __id39, city);

        String accessToken = entity.accessToken;
        int __id40 = accessToken != null ? __ID_accessToken : 0;
        ChannelInfo userChannelVO = entity.userChannelVO;
        // userChannelVO is stored as a string column, so after conversion it takes one of the
        // string slots.
        int __id41 = userChannelVO != null ? __ID_userChannelVO : 0;

        Long create_time = entity.create_time;
        int __id21 = create_time != null ? __ID_create_time : 0;
        Long update_time = entity.update_time;
        int __id22 = update_time != null ? __ID_update_time : 0;
        Integer age = entity.age;
        int __id5_ = age != null ? __ID_age : 0;
        Integer status = entity.status;
        int __id18 = status != null ? __ID_status : 0;
        Integer power = entity.power;
        int __id19_ = power != null ? __ID_power : 0;
        Integer isOfficial = entity.isOfficial;
        int __id20_ = isOfficial != null ? __ID_isOfficial : 0;

        // Slots follow the method name, each as an id/value pair: three strings, one byte array,
        // three longs, three ints, one float and one double. Unused slots pass id 0. Integer age
        // is widened into a long slot. Each value is guarded by its id so a null wrapper is never
        // unboxed: a null status gives __id18 = 0 and value 0 instead of a NullPointerException.
        collect313311(cursor, 0, 0,
                __id40, accessToken,
                __id41, __id41 != 0 ? userChannelVOConverter.convertToDatabaseValue(userChannelVO) : null,
                0, null,
                0, null,
                __id21, __id21 != 0 ? create_time : 0,
                __id22, __id22 != 0 ? update_time : 0,
                __id5_, __id5_ != 0 ? age : 0,
                __id18, __id18 != 0 ? status : 0,
                __id19_, __id19_ != 0 ? power : 0,
                __id20_, __id20_ != 0 ? isOfficial : 0,
                0, 0, 0, 0);
        // Primitive counts have no null state, so their fixed ids are always sent and a zero count
        // is stored as 0 rather than skipped. isFriend, beFavorCount and attentionCount fill the
        // long slots, and fansCount, storyCount and rewardCount fill the int slots.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_isFriend, entity.isFriend,
                __ID_beFavorCount, entity.beFavorCount,
                __ID_attentionCount, entity.attentionCount,
                __ID_fansCount, entity.fansCount,
                __ID_storyCount, entity.storyCount,
                __ID_rewardCount, entity.rewardCount,
                0, 0,
                0, 0);

        Integer gender = entity.gender;
        int __id36_ = gender != null ? __ID_gender : 0;
        Integer newBagSign = entity.newBagSign;
        int __id42 = newBagSign != null ? __ID_newBagSign : 0;
        Integer inviteSign = entity.inviteSign;
        int __id43 = inviteSign != null ? __ID_inviteSign : 0;

        // This last call carries four long slots and uses entity.id as the key. An id of 0 asks
        // the store for a new id, a non-zero id writes under that id, and the call returns
        // whichever id was used.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_favorCount, entity.favorCount,
                __id36_, __id36_ != 0 ? gender : 0,
                __id42, __id42 != 0 ? newBagSign : 0,
                __id43, __id43 != 0 ? inviteSign : 0);
        // Writing the id back means a second put of the same object writes under that id instead
        // of creating a new entry.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * UserInfo_.__CURSOR_FACTORY holds one instance of this factory. Every createCursor call
     * returns a new cursor, so each cursor gets its own converter.
     */
    @Internal
    static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }
}
