package ElreTra;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the mutations of a record type by Linear's naming: the type's name with a lower-case first
 * letter, then the verb (Issue and Create give issueCreate).
 */
public final class MutationLookup {
    private MutationLookup() {
    }

    public static SchemaModel.Field findMutation(SchemaModel.Result model, String typeName, String verb) {
        SchemaModel.Type mutations = model.getMutationType();
        return mutations == null || SettingsUtils.isEmpty(typeName) ? null
                : mutations.getField(Character.toLowerCase(typeName.charAt(0)) + typeName.substring(1) + verb);
    }

    /** The mutation's arguments as "name:type" pairs separated by commas, e.g. "id:String!,input:IssueUpdateInput!". */
    public static String toConfig(SchemaModel.Field mutation) {
        List<String> pairs = new ArrayList<>();
        for (SchemaModel.Argument a : mutation.getArguments()) {
            pairs.add(a.getName() + ":" + a.getType());
        }
        return SettingsUtils.join(",", pairs);
    }

    /** The input type of the mutation's "input" argument, or null (no mutation, no such argument). */
    public static SchemaModel.Type findInputType(SchemaModel.Result model, SchemaModel.Field mutation) {
        if (mutation != null) {
            for (SchemaModel.Argument a : mutation.getArguments()) {
                if (a.getName().equals("input")) {
                    return model.getInputType(a.getType().resolveName(SchemaModel.Kind.INPUT_OBJECT));
                }
            }
        }
        return null;
    }

    public static boolean hasInputField(SchemaModel.Type inputType, String name) {
        return findInput(inputType, name) != null;
    }

    /** Whether the input type has the field and it must be given (non-null). */
    public static boolean isRequiredInput(SchemaModel.Type inputType, String name) {
        SchemaModel.Argument field = findInput(inputType, name);
        return field != null && field.getType().isNonNull();
    }

    /**
     * The path of the changed record in the mutation's answer: the mutation's name, then the
     * payload's field of the collection's type (issueCreate/issue); null without a mutation.
     */
    public static String findMutationName(SchemaModel.Result model, SchemaModel.Field mutation, String collectionName) {
        if (mutation == null) {
            return null;
        }
        SchemaModel.Type payload = model.getType(mutation.getType().getName());
        for (int i = 0; payload != null && i < payload.getFields().size(); i++) {
            SchemaModel.Field f = payload.getFields().get(i);
            if (f.getType().getName().equals(collectionName)) {
                return mutation.getName() + "/" + f.getName();
            }
        }
        return mutation.getName();
    }

    private static SchemaModel.Argument findInput(SchemaModel.Type inputType, String name) {
        for (int i = 0; inputType != null && i < inputType.getInputFields().size(); i++) {
            if (inputType.getInputFields().get(i).getName().equals(name)) {
                return inputType.getInputFields().get(i);
            }
        }
        return null;
    }
}
