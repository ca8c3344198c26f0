/*
 * Turns a schema model into table definitions. loadTables makes one table per distinct object type
 * reached from a query field, then one per collection association and one per relation, passing
 * each to addTable with a flat list of alternating option names and values: a data path,
 * serialized pagination settings, page size -1 and any mutation options. A table is TABLE when a
 * mutation makes it writable and VIEW otherwise. buildPagination derives cursor and page size
 * settings from field arguments plus the field names of the connection's pageInfo type.
 */
package ElreTra;

import java.util.ArrayList;
import java.util.HashSet;

public class SchemaBuilder extends SchemaBuilderBase implements SchemaProcessor {

    /**
     * Only records the metadata's source; the tables themselves come from loadTables.
     */
    public void buildSchema(SqlStatement stmt, QueryInfo query, SchemaMetadata metadata) throws DriverException {

        setSource(metadata.getSource());
    }

    protected SchemaLoader createLoader() throws DriverException {
        return SchemaLoaderFactory.create(settings);
    }

    protected void loadTables() throws DriverException {

        // Tables (Queries)
        SchemaModel.Type queryType = model.getQueryType();
        // Without a query type the method returns before the association and relation loops, so no
        // tables are added at all.
        if (queryType == null) {
            return;
        }

        // Holds table names already added, so a type reached through several query fields becomes
        // one table, built from the first such field.
        HashSet<String> added = new HashSet<String>();

        for (int x = 0; x < queryType.getFields().size(); x++) {
            SchemaModel.Field field = queryType.getFields().get(x);

            if (CollectionRelations.isRelationField(field)) {
                continue;
            }

            String connType = field.getType().getName();

            // The field's type name must resolve to an object type; other fields are skipped, and
            // the table takes the resolved type's name.
            SchemaModel.Type type = model.getObjectType(connType);

            if (type == null) {
                continue;
            }

            String tableName = type.getName();

            if (FieldRules.SKIPPED_TYPES.contains(tableName)) {
                continue;
            }
            // Set.add returns false for a name already seen.
            if (!added.add(tableName)) {
                continue;
            }

            ArrayList<String> possiblePaths = new ArrayList<String>();
            // A field named issues gives the path /issues/edges/node before PathList formatting.
            possiblePaths.add(PathList.getDefault().format("/" + field.getName() + "/edges/node"));
            String possiblePathsStr = PathList.serialize(possiblePaths);

            ArrayList<PagingArgument> paginationObjects = new ArrayList<PagingArgument>();
            // Depth 1 marks the top level; a null result, meaning no cursor argument, leaves the
            // pagination list empty.
            PagingArgument paging = buildPagination(field, connType, 1);
            if (paging != null) {
                paginationObjects.add(paging);
            }
            String paginationObjectsStr = PagingArgument.serialize(paginationObjects);

            ArrayList<String> options = new ArrayList<String>();
            options.add("other:possiblePaths");
            options.add(possiblePathsStr);
            options.add("other:paginationObjects");
            options.add(paginationObjectsStr);
            options.add("other:pageSizes");
            options.add("-1");

            // Appends options for every mutation found and reports whether there was at least one,
            // which decides TABLE versus VIEW.
            boolean mutable = addMutationOptions(options, tableName);

            // A field without a description falls back to a sentence built from the table name.
            String desc = SettingsUtils.defaultIfEmpty(field.getDescription(), tableName + " records in Linear.");

            addTable(tableName, FieldRules.formatDescription(desc), mutable ? "TABLE" : "VIEW", SettingsUtils.join(options));
        }

        // Collection relations
        ArrayList<CollectionRelations.Association> associations = CollectionRelations.getAssociations(model);

        // Each association becomes a junction table; buildMutationConfig returns null when there
        // are no usable mutations, which makes the table a VIEW.
        for (int x = 0; x < associations.size(); x++) {
            CollectionRelations.Association associate = associations.get(x);

            String desc = "Associates " + associate.parentEntity + " with " + associate.childEntity + ".";

            addJunctionTable(associate.parentField, associate.childField, associate.tableName, desc,
                    buildMutationConfig(associate), associate.parentEntity, associate.childEntity);
        }

        // RELATIONS
        ArrayList<CollectionRelations.Relation> relations = CollectionRelations.getRelations(model);

        for (int x = 0; x < relations.size(); x++) {
            CollectionRelations.Relation relation = relations.get(x);

            // Viewer relations get a path under /viewer and skip the junction table.
            if (FieldRules.isViewerRelation(relation.parentTypeName, relation.field.getName())) {
                addViewerTable(relation.field, relation.tableName,
                        "The " + relation.field.getName() + " of the authenticated user.");
                continue;
            }

            String desc = "The " + relation.field.getName() + " of a " + relation.parentTypeName + ".";

            // Relations pass no mutation options or entity types, so these junction tables are
            // always VIEWs without junction entity options.
            addJunctionTable(relation.parentField, relation.field, relation.tableName, desc, null, null, null);
        }
    }

    /**
     * Builds a read-only VIEW for a relation reached through the authenticated user, with the path
     * /viewer/<field>/nodes and pagination at depth 2.
     */
    private void addViewerTable(SchemaModel.Field field, String tableName, String desc) throws DriverException {

        ArrayList<String> possiblePaths = new ArrayList<String>();
        possiblePaths.add(PathList.getDefault().format("/viewer/" + field.getName() + "/nodes"));

        ArrayList<PagingArgument> paginationObjects = new ArrayList<PagingArgument>();
        PagingArgument paging = buildPagination(field, field.getType().getName(), 2);
        if (paging != null) {
            paginationObjects.add(paging);
        }

        ArrayList<String> options = new ArrayList<String>();
        options.add("other:possiblePaths");
        options.add(PathList.serialize(possiblePaths));
        options.add("other:paginationObjects");
        options.add(PagingArgument.serialize(paginationObjects));
        options.add("other:pageSizes");
        options.add("-1");

        addTable(tableName, desc, "VIEW", SettingsUtils.join(options));
    }

    /**
     * Prefers a separate insert and delete mutation pair; otherwise a single array mutation serves
     * as both, with the array field and the parent and child keys added as m2m options; with
     * neither, null marks the association read-only.
     */
    private ArrayList<String> buildMutationConfig(CollectionRelations.Association rel) {
        // Both mutations must be present; one alone falls through to the array check.
        if (rel.insertMutation != null && rel.deleteMutation != null) {
            ArrayList<String> options = new ArrayList<String>();

            addDefaultFlags(options);

            options.add("other:insertMutationName");
            options.add(rel.insertMutation.getName());

            options.add("other:insertMutationConfig");
            options.add(MutationLookup.toConfig(rel.insertMutation));

            options.add("other:deleteMutationName");
            options.add(rel.deleteMutation.getName());

            options.add("other:deleteMutationConfig");
            options.add(MutationLookup.toConfig(rel.deleteMutation));

            return options;
        }

        if (rel.arrayMutation != null) {
            String mutConfig = MutationLookup.toConfig(rel.arrayMutation);

            ArrayList<String> options = new ArrayList<String>();

            addDefaultFlags(options);

            options.add("other:insertMutationName");
            options.add(rel.arrayMutation.getName());

            options.add("other:insertMutationConfig");
            options.add(mutConfig);

            options.add("other:deleteMutationName");
            options.add(rel.arrayMutation.getName());

            options.add("other:deleteMutationConfig");
            options.add(mutConfig);

            options.add("other:m2marrayfield");
            options.add(rel.arrayField);

            options.add("other:m2mparentkey");
            options.add(rel.parentKey);

            options.add("other:m2mchildkey");
            options.add(rel.childKey);

            return options;
        }

        return null;
    }

    /**
     * Both branches mark the table as insertable and deletable; neither sets an update flag.
     */
    private static void addDefaultFlags(ArrayList<String> options) {
        options.add("IsInsertable");
        options.add("true");
        options.add("IsDeletable");
        options.add("true");
    }

    /**
     * All three lookups run before the results are ORed, so every available mutation gets its
     * options even after one is found.
     */
    private boolean addMutationOptions(ArrayList<String> options, String tableName) {
        boolean a = addMutation(options, tableName, "Create", "other:insertMutationName",
                "other:insertMutationConfig", "IsInsertable");

        boolean b = addMutation(options, tableName, "Update", "other:updateMutationName",
                "other:updateMutationConfig", "IsUpdateable");

        boolean c = addMutation(options, tableName, "Delete", "other:deleteMutationName",
                "other:deleteMutationConfig", "IsDeletable");

        return a || b || c;
    }

    private boolean addMutation(
            ArrayList<String> options,
            String tableName,
            String verb,
            String nameOpt,
            String configOpt,
            String flagOpt) {

        // A missing mutation adds nothing and returns false; a found one appends three name/value
        // pairs: the flag, the mutation name and its config.
        SchemaModel.Field m = MutationLookup.findMutation(this.model, tableName, verb);

        if (m == null) {
            return false;
        }

        options.add(flagOpt);
        options.add("true");

        options.add(nameOpt);
        options.add(m.getName());

        options.add(configOpt);
        options.add(MutationLookup.toConfig(m));

        return true;
    }

    private void addJunctionTable(
            SchemaModel.Field f1,
            SchemaModel.Field f2,
            String table,
            String desc,
            ArrayList<String> extraOpts,
            String parentType,
            String childType) throws DriverException {

        ArrayList<String> possiblePaths = new ArrayList<String>();
        // For fields teams and members the path is /teams/nodes/members/nodes.
        possiblePaths.add(PathList.getDefault().format("/" + f1.getName() + "/nodes/" + f2.getName() + "/nodes"));

        ArrayList<PagingArgument> paginationObjects = new ArrayList<PagingArgument>();
        // The outer field is paged at depth 1 and the inner at depth 2; a field without a cursor
        // argument adds no entry.
        PagingArgument p1 = buildPagination(f1, f1.getType().getName(), 1);
        PagingArgument p2 = buildPagination(f2, f2.getType().getName(), 2);
        if (p1 != null) {
            paginationObjects.add(p1);
        }
        if (p2 != null) {
            paginationObjects.add(p2);
        }

        ArrayList<String> allOpts = new ArrayList<String>();

        allOpts.add("other:possiblePaths");
        allOpts.add(PathList.serialize(possiblePaths));

        allOpts.add("other:paginationObjects");
        allOpts.add(PagingArgument.serialize(paginationObjects));

        allOpts.add("other:pageSizes");
        allOpts.add("-1");

        // Relations pass null for both types, so only associations can add the junction entity
        // options.
        if (!SettingsUtils.isEmpty(parentType) && !SettingsUtils.isEmpty(childType)) {
            allOpts.add("other:junctionparententity");
            allOpts.add(parentType);
            allOpts.add("other:junctionchildentity");
            allOpts.add(childType);
        }

        if (extraOpts != null) {
            allOpts.addAll(extraOpts);
        }

        // Extra options mark the table as writable; without them it is a VIEW.
        addTable(table, desc, (extraOpts != null) ? "TABLE" : "VIEW", SettingsUtils.join(allOpts));
    }

    /**
     * Returns null unless some argument is a cursor. An argument whose name is in PAGESIZE_ALIASES
     * sets the page size path and type; one in CURSOR_ALIASES sets the cursor path and type and
     * the CURSOR paging type.
     */
    private PagingArgument buildPagination(SchemaModel.Field f, String connType, int depth) {
        PagingArgument pa = new PagingArgument(f.getName());
        pa.setProperty("depth", SettingsUtils.intToString(depth));

        pa.setProperty("isConnection", "true");

        ArrayList<SchemaModel.Argument> args = f.getArguments();
        for (int x = 0; x < args.size(); x++) {
            SchemaModel.Argument arg = args.get(x);

            String argName = arg.getName();
            String argType = arg.getType().resolveName(SchemaModel.Kind.SCALAR);

            if (SettingsUtils.contains(PagingArgument.PAGESIZE_ALIASES, argName, true)) {
                pa.setProperty("pageSizeArgumentPath", argName);
                pa.setProperty("pageSizeArgumentType", argType);
                continue;
            }

            if (SettingsUtils.contains(PagingArgument.CURSOR_ALIASES, argName, true)) {
                // A cursor-named argument of type Int, or with no resolved type, is ignored and
                // cannot make the paging CURSOR.
                if (!SettingsUtils.isEmpty(argType) && !SettingsUtils.equalsIgnoreCase(argType, "Int")) {
                    pa.setProperty("cursorPath", argName);
                    pa.setProperty("cursorType", argType);
                    pa.setType(PagingType.CURSOR);
                    continue;
                }
            }
        }

        // A page size argument alone never sets the type, so such a field still gets no pagination
        // entry.
        if (pa.getType() == PagingType.UNKNOWN) {
            return null;
        }

        SchemaModel.Type payload = model.getType(connType);

        // A missing connection type or pageInfo field still returns the cursor settings, without
        // pageInfo fields.
        if (payload == null) {
            return pa;
        }

        SchemaModel.Type pageInfoType = null;
        // Only the first field named pageInfo, ignoring case, is used, and its type is resolved as
        // an object type.
        for (int x = 0; x < payload.getFields().size(); x++) {
            SchemaModel.Field part = payload.getFields().get(x);

            if (SettingsUtils.equalsIgnoreCase(part.getName(), "pageInfo")) {

                String pageInfoTypeName = part.getType().resolveName(SchemaModel.Kind.OBJECT);

                pageInfoType = model.getType(pageInfoTypeName);

                break;
            }
        }

        if (pageInfoType == null) {
            return pa;
        }

        // Every field name of the pageInfo type is added to the paging settings.
        for (int y = 0; y < pageInfoType.getFields().size(); y++) {
            SchemaModel.Field pageInfoField = pageInfoType.getFields().get(y);

            pa.addPageInfoField(pageInfoField.getName());
        }

        return pa;
    }
}
