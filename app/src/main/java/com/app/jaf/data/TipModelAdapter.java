/*
 * Maps TipModel to the `TipModel` table: column property constants, the CREATE, INSERT and UPDATE
 * SQL text, binding of model fields to statement placeholders, reading fields back by column name,
 * and access to the id. Each Object-typed override casts to TipModel and delegates to a typed
 * method, so any other type throws ClassCastException. Bind indexes must follow the column order
 * of the SQL strings, so adding a column means editing the table SQL, all three statements, every
 * bind method, loadFromCursor and ALL_COLUMN_PROPERTIES together.
 */
package com.app.jaf.data;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.g.a.g;
import com.raizlabs.android.dbflow.g.a.i;
import com.raizlabs.android.dbflow.g.a.j;
import com.raizlabs.android.dbflow.g.f_2;

public final class TipModelAdapter extends f_2 {

    /**
     * Each property pairs TipModel.class with a column name spelled exactly as in the CREATE TABLE
     * text. TipModelRepository queries through HSHCODE and UUID.
     */
    public static final b_2<Long> ID = new b_2<>(TipModel.class, "id");

    public static final b_2<String> UUID = new b_2<>(TipModel.class, "uuid");

    public static final b_2<String> HSHCODE = new b_2<>(TipModel.class, "hshcode");

    public static final b_2<String> HSHSERVTYPE = new b_2<>(TipModel.class, "hshservtype");

    public static final b_2<Integer> CODETYPE = new b_2<>(TipModel.class, "codetype");

    public static final b_2<Integer> REMINDTYPE = new b_2<>(TipModel.class, "remindtype");

    public static final b_2<String> SCENE = new b_2<>(TipModel.class, "scene");

    public static final b_2<String> REMINDWORD = new b_2<>(TipModel.class, "remindword");

    public static final b_2<String> GUIDEWORD = new b_2<>(TipModel.class, "guideword");

    /**
     * Listed in the same order as the table's columns.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{ID, UUID, HSHCODE, HSHSERVTYPE, CODETYPE, REMINDTYPE, SCENE,
            REMINDWORD, GUIDEWORD};

    public TipModelAdapter(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TipModel> a() {
        return TipModel.class;
    }

    @Override
    public final String b() {
        return "`TipModel`";
    }

    @Override
    public final com.raizlabs.android.dbflow.e.d.b_2<TipModel> d() {
        return new com.raizlabs.android.dbflow.e.d.a_2<>();
    }

    @Override
    public final String h() {
        // IF NOT EXISTS makes this a no-op when the table is already there, so a changed column
        // list does not alter an existing table.
        return "CREATE TABLE IF NOT EXISTS `TipModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `hshcode` TEXT, `hshservtype` TEXT, `codetype` INTEGER, `remindtype` INTEGER, `scene` TEXT, `remindword` TEXT, `guideword` TEXT)";
    }

    @Override
    public final String e() {
        // Leaves id out so the database assigns it through AUTOINCREMENT. It has eight
        // placeholders, with uuid first.
        return "INSERT INTO `TipModel`(`uuid`,`hshcode`,`hshservtype`,`codetype`,`remindtype`,`scene`,`remindword`,`guideword`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String f() {
        // Same as the statement above with id added first, which gives nine placeholders.
        return "INSERT INTO `TipModel`(`id`,`uuid`,`hshcode`,`hshservtype`,`codetype`,`remindtype`,`scene`,`remindword`,`guideword`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String g() {
        // Ten placeholders: nine SET values, then the id in the WHERE clause.
        return "UPDATE `TipModel` SET `id`=?,`uuid`=?,`hshcode`=?,`hshservtype`=?,`codetype`=?,`remindtype`=?,`scene`=?,`remindword`=?,`guideword`=? WHERE `id`=?";
    }

    public final void bindInsertValues(g statement, TipModel model) {
        statement.a(1, model.id);
        // With start 1, bindValues fills indexes 2 to 9 after the id at 1, which matches the nine
        // placeholders of f().
        bindValues(statement, model, 1);

    }

    @Override
    public void a(g statement, Object model) {
        bindInsertValues(statement, (TipModel) model);
    }

    public final void bindValues(g statement, TipModel model, int start) {
        // Each index is start plus the column's position. Start 0 puts uuid at 1 and guideword at
        // 8, which fits the eight placeholders of e().
        statement.b(start + 1, model.uuid);
        statement.b(start + 2, model.getHshcode());
        statement.b(start + 3, model.getHshservtype());
        statement.a(start + 4, model.getCodetype());
        statement.a(start + 5, model.getRemindtype());
        statement.b(start + 6, model.getScene());
        statement.b(start + 7, model.getRemindword());
        statement.b(start + 8, model.getGuideword());
    }

    @Override
    public void a(g statement, Object model, int start) {
        bindValues(statement, (TipModel) model, start);
    }

    public final void bindUpdateValues(g statement, TipModel model) {
        statement.a(1, model.id);
        statement.b(2, model.uuid);
        statement.b(3, model.getHshcode());
        statement.b(4, model.getHshservtype());
        statement.a(5, model.getCodetype());
        statement.a(6, model.getRemindtype());
        statement.b(7, model.getScene());
        statement.b(8, model.getRemindword());
        statement.b(9, model.getGuideword());
        // The id is bound twice, at 1 for SET and at 10 for WHERE, so the row is matched by its
        // current id and keeps it.
        statement.a(10, model.id);
    }

    @Override
    public void b(g statement, Object model) {
        bindUpdateValues(statement, (TipModel) model);
    }

    public final boolean exists(TipModel model, i wrapper) {
        // The check short-circuits: an id of zero or below returns false without building the
        // query.
        return model.id > 0 && p.b().a(TipModel.class).a(getPrimaryConditionClause(model)).c(wrapper);
    }

    @Override
    public boolean a(Object model, i wrapper) {
        return exists((TipModel) model, wrapper);
    }

    public final n getPrimaryConditionClause(TipModel model) {
        n clause = n.h();
        // The clause holds one condition, on the ID column with the model's id.
        clause.a(ID.a(model.id));
        return clause;
    }

    @Override
    public n b(Object model) {
        return getPrimaryConditionClause((TipModel) model);
    }

    public final void loadFromCursor(j cursor, TipModel model) {

        // Values are read by column name, so cursor column order does not matter. The defaults set
        // in TipModel are replaced by stored values.
        model.id = cursor.c("id");
        model.uuid = cursor.a("uuid");
        model.setHshcode(cursor.a("hshcode"));
        model.setHshservtype(cursor.a("hshservtype"));
        model.setCodetype(cursor.b("codetype"));
        model.setRemindtype(cursor.b("remindtype"));
        model.setScene(cursor.a("scene"));
        model.setRemindword(cursor.a("remindword"));
        model.setGuideword(cursor.a("guideword"));
    }

    @Override
    public void a(j cursor, Object model) {
        loadFromCursor(cursor, (TipModel) model);
    }

    public final TipModel newModel() {
        return new TipModel();
    }

    @Override
    public Object i() {
        return newModel();
    }

    public final Number getId(TipModel model) {
        return model.id;
    }

    @Override
    public Number a(Object model) {
        return getId((TipModel) model);
    }

    public final void setId(TipModel model, Number id) {
        // longValue narrows any Number, so a Double 7.9 becomes 7.
        model.id = id.longValue();
    }

    @Override
    public void a(Object model, Number id) {
        setId((TipModel) model, id);
    }
}
