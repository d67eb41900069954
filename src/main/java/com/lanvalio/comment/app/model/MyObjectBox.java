/*
 * Assembles the ObjectBox store configuration for five entities. builder() wraps the binary model
 * from getModel() in a BoxStoreBuilder and registers the EntityInfo singleton of each entity.
 * getModel() describes every entity and property to ModelBuilder by name, numeric id and long uid.
 * The ids here must match those in the metadata classes, such as AccountInfo_ and
 * NotificationModel_, because the cursors write each field under the property id those classes
 * hold. Callers go on to configure and build the store from the returned builder.
 */
package com.lanvalio.comment.app.model;

import com.lanvalio.comment.app.model.base.AccountInfo_;
import com.lanvalio.comment.app.model.base.NotificationModel_;
import com.lanvalio.comment.app.model.base.SearchKey_;
import com.lanvalio.comment.app.model.base.UserInfo_;
import com.lanvalio.comment.app.model.book.BookSimpleModel_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    /**
     * Returns a new builder on each call, already holding the model bytes; the five entity()
     * registrations correspond one-to-one with the five entities declared in getModel().
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BookSimpleModel_.__INSTANCE);
        builder.entity(NotificationModel_.__INSTANCE);
        builder.entity(UserInfo_.__INSTANCE);
        builder.entity(SearchKey_.__INSTANCE);
        builder.entity(AccountInfo_.__INSTANCE);
        return builder;
    }

    /**
     * Each entity block opens with entity(name), sets its id and uid and its highest property id,
     * adds its properties, then closes with entityDone() before the next block begins.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id in use with its uid; the pair equals NotificationModel's
        // id(5, ...) below, the largest of the entity ids 1 to 5.
        modelBuilder.lastEntityId(5, 560719384182314572L);
        modelBuilder.lastIndexId(1, 454721774418824513L);
        // No relations are modelled, so the last relation id and uid are both zero.
        modelBuilder.lastRelationId(0, 0L);
        // Names passed to entity() match the __DB_NAME strings of the metadata classes, e.g.
        // "AccountInfo" in AccountInfo_.
        ModelBuilder.EntityBuilder entityBuilder_bookSimpleModel = modelBuilder.entity("BookSimpleModel");
        // The lastPropertyId pair repeats the id and uid of the highest-numbered property, here
        // money with id 22; every entity block below follows the same rule.
        entityBuilder_bookSimpleModel.id(3, 3977845631051483605L).lastPropertyId(22, 9190658717285692710L);
        entityBuilder_bookSimpleModel.flags(1);
        // Each property is declared as property(name, typeCode) then id(propertyId, uid); the type
        // code goes with the Java type in the metadata class: id uses 6 with long.class in
        // AccountInfo_, and strings use 9 with String.class.
        entityBuilder_bookSimpleModel.property("id", 6).id(1, 1906756707912275658L).flags(133);
        // Property ids need not follow declaration order or be contiguous: this entity lists 1, 2,
        // 3, 15, 16, 7 and so on, and has no 4, 6 or 13.
        entityBuilder_bookSimpleModel.property("bookName", 9).id(2, 2896387283022136852L);
        entityBuilder_bookSimpleModel.property("coverImage", 9).id(3, 6669861012645095598L);
        entityBuilder_bookSimpleModel.property("bookDesc", 9).id(15, 6981778568709810734L);
        entityBuilder_bookSimpleModel.property("wordCount", 6).id(16, 5294838432677458750L).flags(2);
        entityBuilder_bookSimpleModel.property("author", 9).id(7, 5527732682399396032L);
        entityBuilder_bookSimpleModel.property("isFinish", 5).id(17, 5795240632214451107L).flags(2);
        entityBuilder_bookSimpleModel.property("tags", 9).id(18, 3537063994052032104L);
        entityBuilder_bookSimpleModel.property("inShelf", 5).id(19, 31149807013191452L).flags(2);
        entityBuilder_bookSimpleModel.property("chapterId", 6).id(20, 7832020802797156008L).flags(2);
        entityBuilder_bookSimpleModel.property("pageNumber", 5).id(5, 8635553704624487567L).flags(2);
        entityBuilder_bookSimpleModel.property("chapterCount", 5).id(11, 5403920124674449019L).flags(2);
        entityBuilder_bookSimpleModel.property("updateTime", 6).id(8, 2222568511757794826L).flags(2);
        entityBuilder_bookSimpleModel.property("chapterNumber", 5).id(9, 8267222768295609752L).flags(2);
        entityBuilder_bookSimpleModel.property("chapterList", 9).id(10, 2346217868241350543L);
        entityBuilder_bookSimpleModel.property("shareMsgVO", 9).id(14, 4327435678528997352L);
        entityBuilder_bookSimpleModel.property("isSystem", 5).id(12, 1366790699176024091L).flags(4);
        entityBuilder_bookSimpleModel.property("time", 5).id(21, 8002469505650144304L).flags(4);
        entityBuilder_bookSimpleModel.property("money", 8).id(22, 9190658717285692710L).flags(4);
        entityBuilder_bookSimpleModel.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_notificationModel = modelBuilder.entity("NotificationModel");
        // NotificationModel's property ids 1, 5, 2 and 3 match the second constructor argument of
        // the Property fields in NotificationModel_, including time at 5 and hasRead at 2.
        entityBuilder_notificationModel.id(5, 560719384182314572L).lastPropertyId(5, 4283927263294084039L);
        entityBuilder_notificationModel.property("id", 6).id(1, 1180369613851599889L).flags(133);
        entityBuilder_notificationModel.property("time", 6).id(5, 4283927263294084039L).flags(4);
        // hasRead uses type code 1, paired with boolean.class in NotificationModel_.
        entityBuilder_notificationModel.property("hasRead", 1).id(2, 7917833854306043911L).flags(4);
        // extrasInfo is stored with string code 9; NotificationModelCursor converts the
        // MessageModel field to a string before writing it.
        entityBuilder_notificationModel.property("extrasInfo", 9).id(3, 9208934681022361020L);
        entityBuilder_notificationModel.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_userInfo = modelBuilder.entity("UserInfo");
        // UserInfo has no property ids 4, 23, 24 or 25; the highest, 43 for inviteSign, is
        // recorded as lastPropertyId.
        entityBuilder_userInfo.id(1, 7823173486152225218L).lastPropertyId(43, 1028765313009679291L);
        entityBuilder_userInfo.property("id", 6).id(1, 1167634950572899424L).flags(133);
        entityBuilder_userInfo.property("name", 9).id(2, 6166497975825592562L);
        entityBuilder_userInfo.property("image", 9).id(3, 6132153035973096627L);
        entityBuilder_userInfo.property("age", 5).id(5, 1825913175920269117L).flags(2);
        entityBuilder_userInfo.property("introduce", 9).id(6, 1714226187498469722L);
        entityBuilder_userInfo.property("comment_name", 9).id(7, 2764223892726708128L);
        entityBuilder_userInfo.property("phone", 9).id(8, 7165976915095674916L);
        entityBuilder_userInfo.property("qq_uid", 9).id(9, 1883430193446546283L);
        entityBuilder_userInfo.property("qq_name", 9).id(10, 5260282665940158625L);
        entityBuilder_userInfo.property("wx_uid", 9).id(11, 2182869813964421838L);
        entityBuilder_userInfo.property("wx_name", 9).id(12, 3065417851563697638L);
        entityBuilder_userInfo.property("wb_uid", 9).id(13, 281744283200816639L);
        entityBuilder_userInfo.property("wb_name", 9).id(14, 605077597834420599L);
        entityBuilder_userInfo.property("channel", 9).id(15, 4215054224487491111L);
        entityBuilder_userInfo.property("latitude", 9).id(16, 4361600266408848577L);
        entityBuilder_userInfo.property("longitude", 9).id(17, 4971026105502979033L);
        entityBuilder_userInfo.property("status", 5).id(18, 3003472028082849443L).flags(2);
        entityBuilder_userInfo.property("power", 5).id(19, 8940621336926004031L).flags(2);
        entityBuilder_userInfo.property("isOfficial", 5).id(20, 8925570924438040247L).flags(2);
        entityBuilder_userInfo.property("create_time", 6).id(21, 1993120014002181488L).flags(2);
        entityBuilder_userInfo.property("update_time", 6).id(22, 7551155169335255486L).flags(2);
        entityBuilder_userInfo.property("keyWord", 9).id(26, 4807526965815466908L);
        entityBuilder_userInfo.property("uuid", 9).id(27, 1598298356862852023L);
        entityBuilder_userInfo.property("isFriend", 5).id(28, 8453127011060875434L).flags(4);
        entityBuilder_userInfo.property("signInfo", 9).id(30, 2452287032334167930L);
        entityBuilder_userInfo.property("beFavorCount", 5).id(31, 5966822074378723999L).flags(4);
        entityBuilder_userInfo.property("attentionCount", 5).id(32, 5634174611743981466L).flags(4);
        entityBuilder_userInfo.property("fansCount", 5).id(29, 7228119850357731522L).flags(4);
        entityBuilder_userInfo.property("storyCount", 5).id(33, 311034329598728488L).flags(4);
        entityBuilder_userInfo.property("rewardCount", 5).id(34, 1198772784121957737L).flags(4);
        entityBuilder_userInfo.property("favorCount", 5).id(35, 1294105069198081586L).flags(4);
        entityBuilder_userInfo.property("birthDay", 9).id(36, 7124273328385316568L);
        entityBuilder_userInfo.property("constellation", 9).id(38, 6302135829235556366L);
        entityBuilder_userInfo.property("gender", 5).id(37, 4967486493863405533L).flags(2);
        entityBuilder_userInfo.property("city", 9).id(39, 7453937847937386624L);
        entityBuilder_userInfo.property("accessToken", 9).id(40, 5876677511861353679L);
        entityBuilder_userInfo.property("userChannelVO", 9).id(41, 1188159847328543861L);
        entityBuilder_userInfo.property("newBagSign", 5).id(42, 3083763847971729302L).flags(2);
        entityBuilder_userInfo.property("inviteSign", 5).id(43, 1028765313009679291L).flags(2);
        entityBuilder_userInfo.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_searchKey = modelBuilder.entity("SearchKey");
        entityBuilder_searchKey.id(4, 7441715339292738143L).lastPropertyId(2, 8231191768287004995L);
        // SearchKey's id carries flags 5, unlike the 133 on the id property of every other entity
        // in this model.
        entityBuilder_searchKey.property("id", 6).id(1, 6792729883839427375L).flags(5);
        entityBuilder_searchKey.property("searchKey", 9).id(2, 8231191768287004995L);
        entityBuilder_searchKey.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_accountInfo = modelBuilder.entity("AccountInfo");
        // AccountInfo's entity id 2 equals AccountInfo_.__ENTITY_ID, and its property ids 1 to 12
        // run in the same order as the Property fields there.
        entityBuilder_accountInfo.id(2, 1968782433025882847L).lastPropertyId(12, 5377540943251713455L);
        entityBuilder_accountInfo.property("id", 6).id(1, 4334337052454215620L).flags(133);
        entityBuilder_accountInfo.property("phone", 9).id(2, 7397203948714624178L);
        entityBuilder_accountInfo.property("password", 9).id(3, 3519326668514743607L);
        entityBuilder_accountInfo.property("qq_uid", 9).id(4, 5126341815144892007L);
        entityBuilder_accountInfo.property("qq_name", 9).id(5, 4895452355140090613L);
        entityBuilder_accountInfo.property("qq_avatar", 9).id(6, 8699802004507156833L);
        entityBuilder_accountInfo.property("wx_uid", 9).id(7, 8952660365818188542L);
        entityBuilder_accountInfo.property("wx_name", 9).id(8, 6317695093019923795L);
        entityBuilder_accountInfo.property("wx_avatar", 9).id(9, 6183170578226645996L);
        entityBuilder_accountInfo.property("wb_uid", 9).id(10, 817650570384336688L);
        entityBuilder_accountInfo.property("wb_name", 9).id(11, 1759040859468954015L);
        entityBuilder_accountInfo.property("wb_avatar", 9).id(12, 5377540943251713455L);
        entityBuilder_accountInfo.entityDone();
        // Serializes the whole description to bytes, which builder() hands to the BoxStoreBuilder
        // constructor.
        return modelBuilder.build();
    }
}
