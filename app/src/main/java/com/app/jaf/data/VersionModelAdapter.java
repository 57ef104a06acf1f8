/*
 * Maps VersionModel objects to and from a `VersionModel` SQL table. The static fields name the
 * sixteen columns. The methods that take a statement pass model values to it at numbered positions
 * that fill the ? placeholders of the SQL strings returned further down. The method that takes a
 * cursor reads the values back by column name. Column order must match across the CREATE TABLE
 * text, the insert and update texts, ALL_COLUMN_PROPERTIES and the positional bind methods. The
 * existence check and the clause builder both key on the id.
 */
package com.app.jaf.data;

import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.g.a.i;
import com.raizlabs.android.dbflow.g.a.j;

public final class VersionModelAdapter extends com.raizlabs.android.dbflow.g.f_2<VersionModel> {
  public static final com.raizlabs.android.dbflow.e.a.a.b_2<Long> id = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "id");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> type = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "type");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> versionName = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "versionName");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<Integer> versionCode = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "versionCode");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<Integer> minVersion = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "minVersion");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<Integer> maxVersion = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "maxVersion");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> tinkerId = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "tinkerId");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> fullUrl = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "fullUrl");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> fullA9Url = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "fullA9Url");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> patchUrl = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "patchUrl");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<Integer> patchForcedUpdate = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "patchForcedUpdate");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> fullContent = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "fullContent");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> patchContent = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "patchContent");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> extend1 = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "extend1");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> extend2 = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "extend2");

  public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> extend3 = new com.raizlabs.android.dbflow.e.a.a.b_2<>((Class<?>)VersionModel.class, "extend3");

  /**
   * Lists the same sixteen properties in the same order as the columns of the CREATE TABLE string,
   * with id first.
   */
  public static final com.raizlabs.android.dbflow.e.a.a.a_2[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.e.a.a.a_2[]{id,type,versionName,versionCode,minVersion,maxVersion,tinkerId,fullUrl,fullA9Url,patchUrl,patchForcedUpdate,fullContent,patchContent,extend1,extend2,extend3};

  public VersionModelAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<VersionModel> a() {
    return VersionModel.class;
  }

  /**
   * Returns the id boxed as a Number. The setter below narrows whatever Number it receives with
   * longValue(), so an Integer 7 is stored as 7L, and a null argument there throws
   * NullPointerException.
   */
  public final Number a(VersionModel model) {
    return model.id;
  }

  public final void a(VersionModel model, Number id) {
    model.id = id.longValue();
  }

  /**
   * Puts the id at position 1 and then delegates with start 1, so the other fifteen columns land
   * at positions 2 to 16. That matches the sixteen placeholders of the insert text that includes
   * the id.
   */
  public final void a(com.raizlabs.android.dbflow.g.a.g statement, VersionModel model) {
    statement.a(1, model.id);
    a(statement, model, 1);
  }

  // Binds every column except the id, starting at position start + 1.
  public final void a(com.raizlabs.android.dbflow.g.a.g statement, VersionModel model, int start) {
    // A start of 0 gives positions 1 to 15, the fifteen placeholders of the insert text without
    // the id. A start of 1 gives positions 2 to 16.
    statement.b(start + 1, model.getType());
    statement.b(start + 2, model.getVersionName());
    // Columns declared Integer and INTEGER go through a(...), and text columns go through b(...).
    // Keep that split if a column's type changes.
    statement.a(start + 3, model.getVersionCode());
    statement.a(start + 4, model.getMinVersion());
    statement.a(start + 5, model.getMaxVersion());
    statement.b(start + 6, model.getTinkerId());
    statement.b(start + 7, model.getFullUrl());
    statement.b(start + 8, model.getFullA9Url());
    statement.b(start + 9, model.getPatchUrl());
    statement.a(start + 10, model.getPatchForcedUpdate());
    statement.b(start + 11, model.getFullContent());
    statement.b(start + 12, model.getPatchContent());
    statement.b(start + 13, model.getExtend1());
    statement.b(start + 14, model.getExtend2());
    statement.b(start + 15, model.getExtend3());
  }

  /**
   * Reads each value by column name rather than by index, so the column order of the query result
   * does not matter.
   */
  public final void a(j cursor, VersionModel model) {
    model.id = cursor.c("id");
    model.setType(cursor.a("type"));
    model.setVersionName(cursor.a("versionName"));
    // The (Integer) null cast makes Java choose the two-argument overload for the four integer
    // columns: versionCode, minVersion, maxVersion and patchForcedUpdate.
    model.setVersionCode(cursor.a("versionCode", ((Integer)null)));
    model.setMinVersion(cursor.a("minVersion", ((Integer)null)));
    model.setMaxVersion(cursor.a("maxVersion", ((Integer)null)));
    model.setTinkerId(cursor.a("tinkerId"));
    model.setFullUrl(cursor.a("fullUrl"));
    model.setFullA9Url(cursor.a("fullA9Url"));
    model.setPatchUrl(cursor.a("patchUrl"));
    model.setPatchForcedUpdate(cursor.a("patchForcedUpdate", ((Integer)null)));
    model.setFullContent(cursor.a("fullContent"));
    model.setPatchContent(cursor.a("patchContent"));
    model.setExtend1(cursor.a("extend1"));
    model.setExtend2(cursor.a("extend2"));
    model.setExtend3(cursor.a("extend3"));
  }

  /**
   * The && short-circuits, so an id of 0 or below returns false without running a query. A model
   * with id 5 is checked through a query built with the clause from b(model).
   */
  public final boolean a(VersionModel model, i wrapper) {
    return model.id > 0L && p.b().a(VersionModel.class).a(new o[]{
    b(model)}).c(wrapper);
  }

  /**
   * Builds a clause holding one condition, made from the id property and this model's id. The
   * existence check above relies on it.
   */
  public final n b(VersionModel model) {
    n clause = n.h();
    clause.a(id.a(Long.valueOf(model.id)));
    return clause;
  }

  @Override
  public final String b() {
    return "`VersionModel`";
  }

  /**
   * Fills the update text, which has seventeen placeholders. Positions 1 to 16 set every column,
   * including the id. Position 17 repeats the id for WHERE `id`=?, so the row is found by the same
   * id that is written back.
   */
  public final void b(com.raizlabs.android.dbflow.g.a.g statement, VersionModel model) {
    statement.a(1, model.id);
    statement.b(2, model.getType());
    statement.b(3, model.getVersionName());
    statement.a(4, model.getVersionCode());
    statement.a(5, model.getMinVersion());
    statement.a(6, model.getMaxVersion());
    statement.b(7, model.getTinkerId());
    statement.b(8, model.getFullUrl());
    statement.b(9, model.getFullA9Url());
    statement.b(10, model.getPatchUrl());
    statement.a(11, model.getPatchForcedUpdate());
    statement.b(12, model.getFullContent());
    statement.b(13, model.getPatchContent());
    statement.b(14, model.getExtend1());
    statement.b(15, model.getExtend2());
    statement.b(16, model.getExtend3());
    statement.a(17, model.id);
  }

  public final VersionModel createModel() {
    return new VersionModel();
  }

  @Override
  public final com.raizlabs.android.dbflow.e.d.b_2<VersionModel> d() {
    return new com.raizlabs.android.dbflow.e.d.a_2<>();
  }

  @Override
  public final String e() {
    return "INSERT INTO `VersionModel`(`type`,`versionName`,`versionCode`,`minVersion`,`maxVersion`,`tinkerId`,`fullUrl`,`fullA9Url`,`patchUrl`,`patchForcedUpdate`,`fullContent`,`patchContent`,`extend1`,`extend2`,`extend3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String f() {
    return "INSERT INTO `VersionModel`(`id`,`type`,`versionName`,`versionCode`,`minVersion`,`maxVersion`,`tinkerId`,`fullUrl`,`fullA9Url`,`patchUrl`,`patchForcedUpdate`,`fullContent`,`patchContent`,`extend1`,`extend2`,`extend3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String g() {
    return "UPDATE `VersionModel` SET `id`=?,`type`=?,`versionName`=?,`versionCode`=?,`minVersion`=?,`maxVersion`=?,`tinkerId`=?,`fullUrl`=?,`fullA9Url`=?,`patchUrl`=?,`patchForcedUpdate`=?,`fullContent`=?,`patchContent`=?,`extend1`=?,`extend2`=?,`extend3`=? WHERE `id`=?";
  }

  @Override
  public final String h() {
    return "CREATE TABLE IF NOT EXISTS `VersionModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `versionName` TEXT, `versionCode` INTEGER, `minVersion` INTEGER, `maxVersion` INTEGER, `tinkerId` TEXT, `fullUrl` TEXT, `fullA9Url` TEXT, `patchUrl` TEXT, `patchForcedUpdate` INTEGER, `fullContent` TEXT, `patchContent` TEXT, `extend1` TEXT, `extend2` TEXT, `extend3` TEXT)";
  }

  @Override
  public VersionModel i() {
    return createModel();
  }
}
