package ElreTra;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Finds the collections inside collections: a record type's connection field to another
 * collection's records (Issue.labels, Team.issues), and the viewer's connection fields. Where
 * mutations add and remove members (issueAddLabel, issueRemoveLabel) or the parent's update writes
 * the member ids (IssueUpdateInput.labelIds), it is an association, shown as a junction table;
 * otherwise a relation, shown as a view. Tables see them as Association and Relation, their columns
 * as Aggregate and Parent.
 */
public final class CollectionRelations {
    private CollectionRelations() {
    }

    /** A field with a required argument reads one given record, so it is no collection of its own. */
    public static boolean isRelationField(SchemaModel.Field field) {
        for (SchemaModel.Argument a : field.getArguments()) {
            if (a.getType().isNonNull()) {
                return true;
            }
        }
        return false;
    }

    public static class Association {
        public String tableName;
        public String parentEntity;
        public String childEntity;
        public SchemaModel.Field parentField;
        public SchemaModel.Field childField;
        public SchemaModel.Field insertMutation;
        public SchemaModel.Field deleteMutation;
        public SchemaModel.Field arrayMutation;
        public String arrayField;
        public String parentKey;
        public String childKey;
    }

    /** An association as its columns see it: the parent's id (field) and the member's id (otherField). */
    public static class Aggregate {
        public String collectionName;
        public String fieldName;
        public SchemaModel.Field fieldDef;
        public String typeName;
        public String otherFieldName;
        public SchemaModel.Field otherFieldDef;
        public String otherTypeName;
        /** The mutations that add and remove a member. */
        public SchemaModel.Field insertMutation;
        public SchemaModel.Field deleteMutation;
        /** The parent's update mutation that writes the member ids, when there is one. */
        public SchemaModel.Field arrayMutation;
        /** The argument of the adding mutation that takes the member's id. */
        public String otherRelationName;
    }

    public static class Relation {
        public String tableName;
        public String parentTypeName;
        public SchemaModel.Field parentField;
        public SchemaModel.Field field;
    }

    /** A relation as its columns see it: the parent's id, then the child type's fields. */
    public static class Parent {
        public String collectionName;
        public String parentFieldName;
        public String parentTypeName;
        public SchemaModel.Field fieldDef;
        public SchemaModel.Field filterField;
        public SchemaModel.Type childType;
    }

    public static ArrayList<Association> getAssociations(SchemaModel.Result model) {
        ArrayList<Association> out = new ArrayList<>();
        for (Object[] c : scan(model)) {
            if (c[4] != null) {
                out.add((Association) c[4]);
            }
        }
        return out;
    }

    public static ArrayList<Aggregate> findAggregates(SchemaModel.Result model) {
        ArrayList<Aggregate> out = new ArrayList<>();
        for (Association a : getAssociations(model)) {
            Aggregate g = new Aggregate();
            g.collectionName = a.tableName;
            g.fieldName = a.parentKey;
            g.fieldDef = a.parentField;
            g.typeName = a.parentEntity;
            g.otherFieldName = a.childKey;
            g.otherFieldDef = a.childField;
            g.otherTypeName = a.childEntity;
            g.insertMutation = a.insertMutation;
            g.deleteMutation = a.deleteMutation;
            g.arrayMutation = a.arrayMutation;
            g.otherRelationName = a.childKey;
            for (int i = 0; a.insertMutation != null && i < a.insertMutation.getArguments().size(); i++) {
                String arg = a.insertMutation.getArguments().get(i).getName();
                if (!arg.equals("id")) {
                    g.otherRelationName = arg;
                }
            }
            out.add(g);
        }
        return out;
    }

    public static ArrayList<Relation> getRelations(SchemaModel.Result model) {
        ArrayList<Relation> out = new ArrayList<>();
        for (Object[] c : scan(model)) {
            if (c[4] == null) {
                Relation r = new Relation();
                r.parentField = (SchemaModel.Field) c[0];
                r.parentTypeName = (String) c[1];
                r.field = (SchemaModel.Field) c[2];
                r.tableName = tableName(r.parentTypeName, r.field);
                out.add(r);
            }
        }
        return out;
    }

    public static ArrayList<Parent> findParents(SchemaModel.Result model) {
        ArrayList<Parent> out = new ArrayList<>();
        for (Relation r : getRelations(model)) {
            Parent p = new Parent();
            p.collectionName = r.tableName;
            p.parentTypeName = r.parentTypeName;
            p.parentFieldName = lowerFirst(r.parentTypeName) + "Id";
            p.fieldDef = r.parentField;
            p.filterField = r.field;
            p.childType = model.getObjectType(r.field.getType().getName());
            out.add(p);
        }
        return out;
    }

    /**
     * Every collection inside a collection, as {parent field, parent type name (or "viewer"), child
     * field, child type, association or null}.
     */
    private static ArrayList<Object[]> scan(SchemaModel.Result model) {
        ArrayList<Object[]> found = new ArrayList<>();
        SchemaModel.Type query = model.getQueryType();
        if (query == null) {
            return found;
        }
        HashSet<String> sources = new HashSet<>();
        for (SchemaModel.Field q : query.getFields()) {
            SchemaModel.Type record = isRelationField(q) ? null : model.getObjectType(q.getType().getName());
            if (record != null) {
                sources.add(record.getName());
            }
        }
        HashSet<String> parents = new HashSet<>();
        for (SchemaModel.Field q : query.getFields()) {
            if (isRelationField(q)) {
                continue;
            }
            SchemaModel.Type record = model.getObjectType(q.getType().getName());
            boolean viewer = record == null && q.getType().isObject() && q.getArguments().isEmpty();
            if (viewer) {
                record = model.getType(q.getType().getName());
            }
            if (record == null || FieldRules.SKIPPED_TYPES.contains(record.getName()) || !parents.add(viewer ? q.getName() : record.getName())) {
                continue;
            }
            for (SchemaModel.Field c : record.getFields()) {
                SchemaModel.Type child = model.getObjectType(c.getType().getName());
                if (child != null && sources.contains(child.getName()) && (!viewer || FieldRules.isViewerRelation(q.getName(), c.getName()))) {
                    String parentName = viewer ? q.getName() : record.getName();
                    found.add(new Object[] { q, parentName, c, child, viewer ? null : associate(model, q, record, c, child) });
                }
            }
        }
        return found;
    }

    private static Association associate(SchemaModel.Result model, SchemaModel.Field q, SchemaModel.Type parent, SchemaModel.Field c, SchemaModel.Type child) {
        String member = c.getName().endsWith("s") ? c.getName().substring(0, c.getName().length() - 1) : c.getName();
        Association a = new Association();
        a.insertMutation = MutationLookup.findMutation(model, parent.getName(), "Add" + upperFirst(member));
        a.deleteMutation = MutationLookup.findMutation(model, parent.getName(), "Remove" + upperFirst(member));
        SchemaModel.Field update = MutationLookup.findMutation(model, parent.getName(), "Update");
        if (MutationLookup.hasInputField(MutationLookup.findInputType(model, update), member + "Ids")) {
            a.arrayMutation = update;
            a.arrayField = member + "Ids";
        }
        if ((a.insertMutation == null || a.deleteMutation == null) && a.arrayMutation == null) {
            return null;
        }
        a.tableName = tableName(parent.getName(), c);
        a.parentEntity = parent.getName();
        a.childEntity = child.getName();
        a.parentField = q;
        a.childField = c;
        a.parentKey = lowerFirst(parent.getName()) + "Id";
        a.childKey = member + "Id";
        return a;
    }

    private static String tableName(String parentName, SchemaModel.Field c) {
        return upperFirst(parentName) + upperFirst(c.getName());
    }

    private static String upperFirst(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String lowerFirst(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }
}
