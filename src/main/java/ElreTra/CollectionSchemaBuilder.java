/*
 * Turns a schema model's query type, input types and mutations into column definitions, one
 * collection per object type that a query field returns. registerCollections picks each such type
 * once, reads the filter and sort argument types of its first query field and hands them to
 * addCollectionFields. That method writes one column per scalar or enum field, per reference to
 * another collection and per scalar list, then adds write-only columns for leftover create inputs.
 * Aggregate and parent relations add relation id columns and child columns afterwards. Every
 * column is built with ColumnDefinition.Builder and written at once through SchemaWriter, using
 * the inherited model, properties, sourceName and namespace.
 */
package ElreTra;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Schema builder whose collections, columns, filter operators and mutation attributes all come
 * from the inherited schema model; createSource and registerCollections are the hooks it
 * overrides.
 */
public class CollectionSchemaBuilder
  extends SchemaBuilderBase
  implements SchemaProcessor
{
  @Override
  public void process(Context context, Request request, Input input)
    throws QueryException
  {
    mapScalarType(input.getTypeName());
  }

  @Override
  protected Source createSource()
    throws QueryException
  {
    // Builds the source from the inherited name field alone.
    return SourceFactory.create(name);
  }

  @Override
  protected void registerCollections()
    throws QueryException
  {
    SchemaModel.Type queryType = model.getQueryType();
    // Without a query type nothing is written at all, because the aggregate and parent passes
    // below also come after this return.
    if(queryType == null)
    {
      return;      
    }
    
    // An empty setting means every collection type is registered; otherwise only the type that
    // matches it is.
    String tablename = SettingsUtils.defaultIfEmpty(properties.getValue("tablename"), "");
    //Names of the object types returned by the fields of the query type.
    HashSet<String> sources = collectSourceNames();
    // Several query fields can return the same object type; add returns false after the first, so
    // the collection is built only once, from the arguments of the first field that returns the
    // type.
    HashSet<String> registered = new HashSet<String>();
    
    for(int fieldIndex = 0; fieldIndex < queryType.getFields().size(); fieldIndex++)
    {
      SchemaModel.Field field = queryType.getFields().get(fieldIndex);

      if(!CollectionRelations.isRelationField(field))
      {
        SchemaModel.Type objectType = model.getObjectType(field.getType().getName());
        if(objectType != null)
        {
          String typeName = objectType.getName();
          if(!FieldRules.SKIPPED_TYPES.contains(typeName))
          {
            if(registered.add(typeName))
            {
              // A type rejected by the tablename filter still stays in registered, so later fields
              // returning it are skipped without the check being repeated.
              if(SettingsUtils.isEmpty(tablename) || SettingsUtils.matches(tablename, typeName))
              {
                String argTypeName = null;
                SchemaModel.Type argType = null;
                SchemaModel.Type sortType = null;
                // If a field has more than one argument matching "filter" or "sort", the last one
                // wins here. getArgTypeName takes the first.
                for(int argumentIndex = 0; argumentIndex < field.getArguments().size(); argumentIndex++)
                {
                  SchemaModel.Argument argument = field.getArguments().get(argumentIndex);
                  String argumentName = argument.getName();
                  if(SettingsUtils.matches(argumentName, "filter"))
                  {
                    // argTypeName keeps the resolved name even when no input type of that name
                    // exists; then argType stays null and the columns get no filter operators.
                    argTypeName = argument.getType().resolveName(SchemaModel.Kind.INPUT_OBJECT);
                    if(!SettingsUtils.isEmpty(argTypeName))
                    {
                      argType = model.getInputType(argTypeName);
                    }
                  }
                  else if(SettingsUtils.matches(argumentName, "sort"))
                  {
                    String sortTypeName = argument.getType().resolveName(SchemaModel.Kind.INPUT_OBJECT);
                    if(!SettingsUtils.isEmpty(sortTypeName))
                    {
                      sortType = model.getInputType(sortTypeName);
                    }
                  }
                }
                // sources is the full set of collection types, not only the registered ones, so
                // references to a type filtered out by tablename can still become id columns.
                addCollectionFields(typeName, objectType, sources, argType, argTypeName, sortType);
              }
            }
          }
        }
      }
    }
    
    //Aggregate relations between known types.
    ArrayList<CollectionRelations.Aggregate> aggregates = CollectionRelations.findAggregates(model);
    for(int aggregateIndex = 0; aggregateIndex < aggregates.size(); aggregateIndex++)
    {
      CollectionRelations.Aggregate aggregate = aggregates.get(aggregateIndex);
      // A relation can be inserted when it has both the add and the remove mutation, or when only
      // the parent's update mutation is known. In the latter case both option tables stay empty until
      // markInsertRequired adds the flags.
      boolean canInsert = (aggregate.insertMutation != null && aggregate.deleteMutation != null) || aggregate.arrayMutation != null;
      Hashtable<String, String> keyMutationOptions = aggregate.insertMutation != null && aggregate.deleteMutation != null
        ? createMutationOptions("id")
        : new Hashtable<String, String>();
      Hashtable<String, String> relationMutationOptions = aggregate.insertMutation != null && aggregate.deleteMutation != null
        ? createMutationOptions(aggregate.otherRelationName)
        : new Hashtable<String, String>();
      if(canInsert)
      {
        markInsertRequired(keyMutationOptions);
        markInsertRequired(relationMutationOptions);
      }

      // The first relation column is the id of the associated type at depth 1; its filter
      // operators come from the id comparator of this field's filter argument.
      addRelationIdField(aggregate.collectionName,
          aggregate.fieldName,
          aggregate.fieldDef,
          "1",
          "The id of the associated " + aggregate.typeName + ".",
          aggregate.typeName + ".id",
          keyMutationOptions);
  
      // The second relation column sits at depth 2, and aggregate.fieldDef is passed as its
      // otherFieldDef, so findParentFilterType looks for the 'some' condition in fieldDef's filter
      // on the other field.
      addRelationField(aggregate.collectionName,
          aggregate.otherFieldName,
          aggregate.otherFieldDef,
          aggregate.fieldDef,
          "The id of the associated " + aggregate.otherTypeName + ".",
          aggregate.otherTypeName + ".id",
          relationMutationOptions);
    }    
    
    //Parent relations: the parent id and the scalar fields of the child type.
    ArrayList<CollectionRelations.Parent> parents = CollectionRelations.findParents(model);
    for(int parentIndex = 0; parentIndex < parents.size(); parentIndex++)
    {
      CollectionRelations.Parent parent = parents.get(parentIndex);
      
      // The parent id column carries no mutation options, so it gets no insert or update
      // attributes and its writable flag comes from the null check in hasMutationFlags.
      addRelationIdField(parent.collectionName,
          parent.parentFieldName,
          parent.fieldDef,
          "1",
          "The id of the parent " + parent.parentTypeName + ".",
          parent.parentTypeName + ".id",
          null);
      // Filter and sort types come from the parent's filter field, not from the child type's own
      // query field.
      SchemaModel.Type argType = findArgumentType(parent.filterField, "filter");
      String argTypeName = getArgTypeName(parent.filterField, "filter");
      SchemaModel.Type sortType = findArgumentType(parent.filterField, "sort");
      for(int fieldIndex = 0; fieldIndex < parent.childType.getFields().size(); fieldIndex++)
      {
        SchemaModel.Field field = parent.childType.getFields().get(fieldIndex);
        SchemaModel.TypeRef fieldType = field.getType();
        // List fields are dropped, and so is the field named like the parent link, because it was
        // already written above as the parent id column.
        if(!fieldType.isList() && !field.getName().equals(parent.parentFieldName))
        {
          String scalarType = fieldType.getName();
          // Only scalars and enums become columns here; nested object types are skipped.
          if(model.getObjectType(scalarType) == null
            && (fieldType.isScalar() || model.getEnumType(scalarType) != null))
          {
            boolean isId = field.getName().equals("id");
            String operators = getFieldOperators(argType, field.getName());
            String sortField = findFieldName(sortType, field.getName());
            Hashtable<String, String> mutationOptions = new Hashtable<String, String>();
            if(field.getName().equals("updatedAt"))
            {
              // updatedAt is marked as the time check column; ordering on it is allowed only when
              // the sort input type has an updatedAt field.
              markTimeCheckColumn(mutationOptions, sortField != null);
            }
            // The raw schema type name is kept next to the mapped column type, so the original
            // name stays available in the column attributes.
            mutationOptions.put("other:scalartype", scalarType);
            // Same column shape as addFieldDefinition but at depth 2; the id field is the key and
            // is never marked required.
            addFieldDefinitionWithDepth(parent.collectionName,
                field.getName(),
                mapScalarType(scalarType),
                isId,
                !isId && fieldType.isNonNull(),
                field.getName(),
                "2",
                operators,
                argTypeName,
                field.getName(),
                sortField,
                field.getDescription(),
                null,
                mutationOptions);          
          }
        }
      }
    }
  }
  
  /**
   * Writes a relation id column: a string primary key, never required, read from the relative path
   * id, filtered with the operators of the id comparator inside the field's filter argument and
   * noted with the Type.id path.
   */
  private void addRelationIdField(String collectionName, String fieldName, SchemaModel.Field fieldDef, String depth, String description, String scalarTypeIdPath, Hashtable<String, String> mutationOptions)
    throws QueryException
  {
    String typeName = getArgTypeName(fieldDef, "filter");
    addFieldDefinitionWithDepth(collectionName,
        fieldName,
        "string",
        true,
        false,
        "id",
        depth,      
        getOperatorList(findFieldType(findArgumentType(fieldDef, "filter"), "id")),
        typeName,
        "id",
        null,
        description,
        scalarTypeIdPath,
        mutationOptions);    
  }
  
  /**
   * Like addRelationIdField with depth fixed at 2, plus the parent collection relation attributes
   * when otherFieldDef's filter supports 'some' on fieldDef.
   */
  private void addRelationField(String collectionName, String fieldName, SchemaModel.Field fieldDef, SchemaModel.Field otherFieldDef, String description, String scalarTypeIdPath, Hashtable<String, String> mutationOptions)
    throws QueryException
  {
    String typeName = getArgTypeName(fieldDef, "filter");
    String operators = getOperatorList(findFieldType(findArgumentType(fieldDef, "filter"), "id"));
    // parentTypeName is the filter type name of otherFieldDef, or null when that filter has no
    // input field named after fieldDef or the field lacks the 'some' condition.
    String parentTypeName = findParentFilterType(otherFieldDef, fieldDef);
    ColumnDefinition.Builder builder = new ColumnDefinition.Builder()
      .sourceName(sourceName)
      .namespace(namespace)
      .collection(collectionName)
      .name(fieldName)
      .scalarType("string")
      .primaryKey(true)
      .required(false)
      .writable(!hasMutationFlags(mutationOptions))      
      .description(describeColumn(description, fieldName, collectionName))
      .attribute("other:relativePath", "id")
      .attribute("other:depth", "2");
    
    if(!SettingsUtils.isEmpty(scalarTypeIdPath))
    {
      // The Type.id path goes into the notes, marking which type the stored id points to.
      builder.notes(scalarTypeIdPath);
    }
    
    if(!SettingsUtils.isEmpty(operators))
    {
      // A column is filterable only when at least one operator was found; the argument type and
      // internal name tell how to build the filter for it.
      builder.filterable(true);
      builder.attribute("other:filter", "filter:" + operators);
      builder.attribute("other:argumentType", typeName);
      builder.attribute("other:internalName", "id");
    }
    
    if(!SettingsUtils.isEmpty(parentTypeName))
    {
      builder.attribute("other:parentcollectionrelation", fieldDef.getName());
      builder.attribute("other:parentcollectionfiltertype", parentTypeName);
    }
    
    if(mutationOptions != null)
    {
      // Every option key becomes a column attribute, including the IsInsertable, IsUpdateable and
      // IsRequired flags.
      Enumeration<String> keys = SettingsUtils.keys(mutationOptions);
      while(keys.hasMoreElements())
      {
        String key = keys.nextElement();
        builder.attribute(key, mutationOptions.get(key));
      }
    }
    
    SchemaWriter.write(builder.build(), properties);
  }
  
  //Returns the filter type of the parent field when its filter on the child field
  //supports the 'some' condition.
  private String findParentFilterType(SchemaModel.Field parentField, SchemaModel.Field child)
  {
    // Returns null at the first missing step: no filter argument, no input field named after the
    // child, or no 'some' field in its type.
    SchemaModel.Type argType = findArgumentType(parentField, "filter");
    if(argType == null)
    {
      return null;
    }
    
    SchemaModel.Type fieldType = findFieldType(argType, child.getName());
    if(fieldType == null)
    {
      return null;
    }
    
    for(int i = 0; i < fieldType.getInputFields().size(); i++)
    {
      if("some".equals(fieldType.getInputFields().get(i).getName()))
      {
        // The name returned is the parent's whole filter argument type, not the type of the
        // child's field inside it.
        return getArgTypeName(parentField, "filter");
      }
    }
    
    return null;
  }

  private void addCollectionFields(String collectionName, SchemaModel.Type type, HashSet<String> sourceNames, SchemaModel.Type argType, String argTypeName, SchemaModel.Type sortType)
    throws QueryException
  {
    // Holds the names of generated reference id columns, so that a plain field of the same name is
    // not written twice.
    HashSet<String> skipFields = new HashSet<String>();
    for(int i = 0; i < type.getFields().size(); i++)
    {
      SchemaModel.TypeRef fieldType = type.getFields().get(i).getType();
      if(!fieldType.isList() && fieldType.isObject() && model.getObjectType(fieldType.getName()) == null && sourceNames.contains(fieldType.getName()))
      {
          //The reference gets its own id column below; a field with the same name would duplicate it.
        skipFields.add(type.getFields().get(i).getName() + "Id");
      }
    }
    
    // Any of the create, update and delete mutations can be missing; buildFieldOptions then simply
    // omits the matching attributes.
    SchemaModel.Field insertMutation = MutationLookup.findMutation(model, collectionName, "Create");
    SchemaModel.Field updateMutation = MutationLookup.findMutation(model, collectionName, "Update");
    
    SchemaModel.Field deleteMutation = MutationLookup.findMutation(model, collectionName, "Delete");
    boolean hasDelete = (deleteMutation != null);
    
    // The input types are null when their mutation is missing, and lookups against them then
    // report no field.
    SchemaModel.Type argInputType = MutationLookup.findInputType(this.model, insertMutation);
    SchemaModel.Type updateInputType = MutationLookup.findInputType(this.model, updateMutation);
    
    // keyPath is the create mutation's name plus "/id", or null when no name is found; it tells
    // where the new record's id appears in the result.
    String keyPath = buildKeyPath(insertMutation, collectionName);
    String updateKeyPath = buildKeyPath(updateMutation, collectionName);
    // Collects the names of every column written here, so addMutationInputs adds only inputs that
    // have no column yet.
    HashSet<String> handledFields = new HashSet<String>();
    for(int fieldIndex = 0; fieldIndex < type.getFields().size(); fieldIndex++)
    {
      SchemaModel.Field field = type.getFields().get(fieldIndex);
      SchemaModel.TypeRef fieldType = field.getType();
      String typeName = fieldType.getName();
      // Only scalar lists become columns, as JSON array strings; lists of objects are not written.
      if(fieldType.isList())
      {
          if(fieldType.isScalar() && !hasOptionalArgument(field) && !FieldRules.isHandledElsewhere(collectionName, field.getName()))
          {
            addAggregateField(collectionName, field, typeName, insertMutation, argInputType, updateMutation, updateInputType, hasDelete, keyPath, updateKeyPath);
            handledFields.add(field.getName());
          }
      }
      else if(model.getObjectType(typeName) == null)
      {
        // Fields with any nullable argument are left out entirely, including their scalar and
        // reference forms.
        if(!hasOptionalArgument(field))
        {
          if(fieldType.isScalar() || model.getEnumType(typeName) != null)
          {
            if(!skipFields.contains(field.getName()))
            {
              boolean isId = field.getName().equals("id");
              String operators = getFieldOperators(argType, field.getName());
              String sortField = null;
              // Fields listed in NO_SORT_FIELDS never get an orderBy attribute, even when the sort
              // type has them.
              if(!FieldRules.NO_SORT_FIELDS.contains(field.getName()))
              {
                sortField = findFieldName(sortType, field.getName());
              }
              
              Hashtable<String, String> mutationOptions = buildFieldOptions(insertMutation, argInputType, updateMutation, updateInputType, hasDelete, keyPath, updateKeyPath, field.getName(), isId);
              String enumValues = getEnumValues(typeName);
              if(!SettingsUtils.isEmpty(enumValues))
              {
                // Enum fields carry their allowed values as a comma-separated list.
                mutationOptions.put("other:enumvalues", enumValues);
              }
              if(field.getName().equals("updatedAt"))
              {
                markTimeCheckColumn(mutationOptions, sortField != null);
              }
              
              mutationOptions.put("other:scalartype", typeName);  
              addFieldDefinition(collectionName,
                field.getName(),
                mapScalarType(typeName),
                isId,
                !isId && fieldType.isNonNull(),
                field.getDescription(),
                null,
                field.getName(),
                operators,
                argTypeName,
                field.getName(),
                sortField,
                mutationOptions);
            
              handledFields.add(field.getName());
            }
          }
          else if(fieldType.isObject() && sourceNames.contains(fieldType.getName()))
          {
            //Reference to another source collection, exposed as a column holding the referenced id.
            String operators = getFilterOperators(argType, field.getName());
            String source = field.getName() + "/id";
            // Example: a field owner becomes the column ownerId, read from owner/id and noted with
            // the owner type's .id path.
            String id = field.getName() + "Id";
              
            // The options are looked up by the generated name ownerId, so they are filled only
            // when the mutation inputs use that name.
            Hashtable<String, String> mutationOptions = buildFieldOptions(insertMutation, argInputType, updateMutation, updateInputType, hasDelete, keyPath, updateKeyPath, id, false);
            addFieldDefinition(collectionName,
                id,
                "string",
                false,
                fieldType.isNonNull(),
                field.getDescription(),
                fieldType.getName() + ".id",
                source,
                operators,
                argTypeName,
                source,
                null,
                mutationOptions);
              
            // Records ownerId rather than owner, so a create input named ownerId is not repeated
            // as a write-only column.
            handledFields.add(id);
          }
        }
      }
    }
    
    //Now we'll add mutation inputs that are not represented by any field that we've processed so far.
    addMutationInputs(collectionName, argInputType, updateInputType, handledFields);
  }
  
  private void addAggregateField(String collectionName, SchemaModel.Field field, String type, SchemaModel.Field insertMutation, SchemaModel.Type argInputType, SchemaModel.Field updateMutation, SchemaModel.Type updateInputType, boolean hasDelete, String keyPath, String updateKeyPath)
    throws QueryException
  {
    //Scalar list fields are exposed as a string column holding a JSON array.
    Hashtable<String, String> mutationOptions = buildFieldOptions(insertMutation, argInputType, updateMutation, updateInputType, hasDelete, keyPath, updateKeyPath, field.getName(), false);
    // isAggregate is set only when the list can be inserted or updated.
    if(hasMutationFlags(mutationOptions))
    {
      mutationOptions.put("other:isAggregate", "true");
    }
    
    String enumValues = getEnumValues(type);
    if(!SettingsUtils.isEmpty(enumValues))
    {
      mutationOptions.put("other:enumvalues", enumValues);
    }
    
    mutationOptions.put("other:scalartype", type);
    
    //Adding this text makes it clear to the user what the json expects.
    String description = describeColumn(field.getDescription(), field.getName(), collectionName) + " Returned as a JSON array of " + type + " values; accepts a JSON array or a comma-separated list when written.";
    // The column type is always string and the column has no filter or sort, whatever the element
    // type is.
    addFieldDefinition(collectionName,
        field.getName(),
        "string",
        false,
        field.getType().isNonNull(),
        description,
        null,
        field.getName(),
        null,
        null,
        null,
        null,
        mutationOptions);    
  }
  
  /**
   * Adds write-only columns for create inputs that have no column yet; update-only inputs never
   * get one, and nothing is added when there is no create input type.
   */
  private void addMutationInputs(String collectionName, SchemaModel.Type insertInputType, SchemaModel.Type updateInputType, HashSet<String> columns)
    throws QueryException
  {
    if(insertInputType == null)
    {
      return;
    }
    
    for(int i = 0; i < insertInputType.getInputFields().size(); i++)
    {
      SchemaModel.Argument inputField = insertInputType.getInputFields().get(i);
      String name = inputField.getName();
      if(!columns.contains(name))
      {
        boolean isRequired = MutationLookup.isRequiredInput(insertInputType, name);
        // An input gets a column only if the create mutation requires it or FieldRules allows it
        // as write-only for this collection.
        if(isRequired || FieldRules.allowsWriteOnly(collectionName, name))
        {
          SchemaModel.TypeRef type = inputField.getType();
          String typeName = type.getName();
          Hashtable<String, String> mutationOptions = new Hashtable<String, String>();
          mutationOptions.put("other:writeonly", "true");
          mutationOptions.put("other:insertMutation", "input/" + name);
          mutationOptions.put("IsInsertable", "true");
          if(isRequired)
          {
            mutationOptions.put("IsRequired", "true");
          }
          
          // Such a column is updatable as well only when the update input has a field of the same
          // name.
          if(MutationLookup.hasInputField(updateInputType, name))
          {
            mutationOptions.put("other:updateMutation", "input/" + name);
            mutationOptions.put("IsUpdateable", "true");
          }
          
          String columnType = "string";
          String description = null;
          // Scalar lists and input objects become JSON-style string columns with isAggregate;
          // single scalars keep their mapped type.
          if(type.isScalar())
          {
            if(type.isList())
            {
              mutationOptions.put("other:isAggregate", "true");
              mutationOptions.put("other:scalartype", typeName);
              String enumValues = getEnumValues(typeName);
              if(!SettingsUtils.isEmpty(enumValues))
              {
                mutationOptions.put("other:enumvalues", enumValues);
              }
              
              description = "Accepts a comma-separated list or JSON array of " + typeName + " values.";
            }
            else
            {
              columnType = mapScalarType(typeName);
            }
          }
          else if(model.getInputType(typeName) != null)
          {
            mutationOptions.put("other:isAggregate", "true");
            if(type.isList())
            {
              description = "Accepts a JSON array of " + typeName + " objects.";
            }
            else
            {
              description = "Accepts a JSON " + typeName + " object.";
            }
          }
          else
          {
            // Any other input type gets no column.
            continue;
          }

          addFieldDefinition(collectionName, name, columnType, false, false, describeField(inputField.getDescription(), name, collectionName, description), null, name, null, null, null, null, mutationOptions);
        }
      }
    }
  }
  
  /**
   * Appends the optional note and the write-only sentence to the column description, so readers
   * know the value never comes back from a read.
   */
  private static String describeField(String description, String fieldName, String collectionName, String note)
  {
    StringBuilder builder = new StringBuilder();
    builder.append(describeColumn(description, fieldName, collectionName));
    if(!SettingsUtils.isEmpty(note))
    {
      builder.append(" ").append(note);
    }
    
    builder.append(" Used only when creating or updating a record; reads return NULL.");
    return builder.toString();
  }
  
  /**
   * True as soon as one argument is nullable; a field without arguments counts as having none.
   */
  private static boolean hasOptionalArgument(SchemaModel.Field field)
  {
    for(int i = 0; i < field.getArguments().size(); i++)
    {
      if(!field.getArguments().get(i).getType().isNonNull())
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Example: a create mutation named createUser gives "createUser/id"; a null name gives null, and
   * buildFieldOptions then sets no resolve path.
   */
  private String buildKeyPath(SchemaModel.Field mutation, String collectionName)
  {
    String mutationName = MutationLookup.findMutationName(this.model, mutation, collectionName);
    return mutationName == null ? null : mutationName + "/id";
  }
  
  /**
   * Builds the mutation attributes for one column. Example: a non-id field name present in both
   * inputs and required on create gives insertMutation input/name, updateMutation input/name,
   * IsInsertable, IsRequired and IsUpdateable. For id it gives the resolve paths, update and
   * delete by id, and IsInsertable only if the create input has an id field.
   */
  private Hashtable<String, String> buildFieldOptions(
    SchemaModel.Field insertMutation,
    SchemaModel.Type argInputType,
    SchemaModel.Field updateMutation,
    SchemaModel.Type updateInputType,
    boolean hasDelete,
    String keyPath,
    String updateKeyPath,
    String fieldName,
    boolean isId)
  {
    Hashtable<String, String> mutationOptions =new Hashtable<String, String>();
    if(insertMutation != null)
    {
      if(MutationLookup.hasInputField(argInputType, fieldName))
      {
        mutationOptions.put("other:insertMutation", "input/" + fieldName);
      }
      
      if(isId && !SettingsUtils.isEmpty(keyPath))
      {
        mutationOptions.put("other:insertResolvePath", keyPath);
      }
    }
    
    if(updateMutation != null)
    {
      if(isId)
      {
        // Updates address the record by its id argument, so the id column maps to "id" instead of
        // an input path.
        mutationOptions.put("other:updateMutation", "id");
        if(!SettingsUtils.isEmpty(updateKeyPath))
        {
          mutationOptions.put("other:updateResolvePath", updateKeyPath);
        }
      }
      else if(MutationLookup.hasInputField(updateInputType, fieldName))
      {
        mutationOptions.put("other:updateMutation", "input/" + fieldName);
      }
    }

    if(hasDelete && isId)
    {
      mutationOptions.put("other:deleteMutation", "id");
    }
    
    boolean isInsert = insertMutation != null && MutationLookup.hasInputField(argInputType, fieldName);
    // The id column is never marked IsUpdateable, even when the update input contains id.
    boolean isUpdate = updateMutation != null && !isId && MutationLookup.hasInputField(updateInputType, fieldName);
    if(isInsert)
    {
      mutationOptions.put("IsInsertable", "true");
      if(MutationLookup.isRequiredInput(argInputType, fieldName))
      {
        mutationOptions.put("IsRequired", "true");
      }
    }
    
    if(isUpdate)
    {
      mutationOptions.put("IsUpdateable", "true");
    }
    
    return mutationOptions;
  }
  
  /**
   * Checks only the insert and update flags; a null table counts as having none.
   */
  private static boolean hasMutationFlags(Hashtable<String, String> mutationOptions)
  {
    return mutationOptions != null && (mutationOptions.containsKey("IsInsertable") || mutationOptions.containsKey("IsUpdateable"));
  }
  
  private static void markInsertRequired(Hashtable<String, String> mutationOptions)
  {
    mutationOptions.put("IsInsertable", "true");
    mutationOptions.put("IsRequired", "true");
  }
  
  /**
   * canOrder adds the second flag only when the sort type offers the same field.
   */
  private static void markTimeCheckColumn(Hashtable<String, String> mutationOptions, boolean canOrder)
  {
    mutationOptions.put("other:IsTimeCheckColumn", "true");
    if(canOrder)
    {
      mutationOptions.put("other:CanOrderTimeCheckColumn", "true");
    }
  }
  
  private static String describeColumn(String description, String fieldName, String collectionName)
  {
    // Example: with no description, field name in table users gives "The name of the users table."
    // before FieldRules.sanitize is applied.
    return FieldRules.sanitize(SettingsUtils.defaultIfEmpty(description, "The " + fieldName + " of the " + collectionName + " table."));
  }
  
  /**
   * The relation path serves both as insert and delete mutation, so one name covers adding and
   * removing a link.
   */
  private Hashtable<String, String> createMutationOptions(String relationName)
  {
    Hashtable<String, String> options = new Hashtable<String, String>();
    options.put("other:insertMutation", relationName);
    options.put("other:deleteMutation", relationName);
    return options;    
  }
  
  private String getFieldOperators(SchemaModel.Type type, String name)
  {
    return getOperatorList(findFieldType(type, name));
  }
  
  private String getFilterOperators(SchemaModel.Type type, String name)
  {
    // For a reference field the operators come from the id comparator inside the field's own
    // filter type. Example: id offering eq and in, plus a null field, gives "=,IN,IS,IS_NOT".
    type = findFieldType(type, name);
    String operators = getOperatorList(findFieldType(type, "id"));    
    if(hasNamedField(type, "null"))
    {
      operators = SettingsUtils.isEmpty(operators) ? "IS,IS_NOT" : operators + ",IS,IS_NOT";
    }
    
    return operators;
  }
  
  private static boolean hasNamedField(SchemaModel.Type type, String name)
  {
    if(type == null)
    {
      return false;
    }
    
    for(int i = 0; i < type.getInputFields().size(); i++)
    {
      if(name.equals(type.getInputFields().get(i).getName()))
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Returns name itself when the type has an input field of that name, so the result can serve as
   * the orderBy value; a null type gives null.
   */
  private String findFieldName(SchemaModel.Type parent, String name)
  {
    if(parent == null)
    {
      return null;
    }
    
    for(int i = 0; i < parent.getInputFields().size(); i++)
    {
      if(parent.getInputFields().get(i).getName().equals(name))
      {
        return name;
      }
    }
    
    return null;
  }
  
  /**
   * Returns the input type of the named field, or null when the type, the field or the resolved
   * input type is missing.
   */
  private SchemaModel.Type findFieldType(SchemaModel.Type parent, String name)
  {
    if(parent == null)
    {
      return null;
    }
    
    for(int i = 0; i < parent.getInputFields().size(); i++)
    {
      SchemaModel.Argument field = parent.getInputFields().get(i);
      if(field.getName().equals(name))
      {
        String typeName = field.getType().resolveName(SchemaModel.Kind.INPUT_OBJECT);
        return SettingsUtils.isEmpty(typeName) ? null : this.model.getInputType(typeName);
      }
    }
    
    return null;
  }
  
  /**
   * Maps each comparator input field to operators in declaration order, with duplicates removed.
   * Example: eq, contains and startsWith give "=,LIKE,CONTAINS"; no mapped field gives null.
   */
  private String getOperatorList(SchemaModel.Type type)
  {
    if(type == null)
    {
      return null;
    }
    else if ("SourceTypeComparator".equals(type.getName())) {
    	return null;
    }
    
    ArrayList<String> operators = new ArrayList<String>();
    for(int fieldIndex = 0; fieldIndex < type.getInputFields().size(); fieldIndex++)
    {
      SchemaModel.Argument field = type.getInputFields().get(fieldIndex);
      String[] mappings = mapOperators(field.getName());
      if(mappings != null)
      {
        for(int mappingIndex = 0; mappingIndex < mappings.length; mappingIndex++)
        {
          if(!operators.contains(mappings[mappingIndex]))
          {
            operators.add(mappings[mappingIndex]);
          }
        }
      }
    }
    
    return operators.size() > 0 ? SettingsUtils.join(",", operators) : null;
  }
  
  /**
   * Matches names exactly and case-sensitively; unknown names return null and are ignored by
   * getOperatorList.
   */
  private static String[] mapOperators(String name)
  {
    if("eq".equals(name))
    {
      return new String[] {"="};
    }
    else if("neq".equals(name))
    {
      return new String[] {"!="};
    }
    else if("in".equals(name))
    {
      return new String[] {"IN"};
    }
    else if("nin".equals(name))
    {
      return new String[] {"NOT_IN"};
    }
    else if("lt".equals(name))
    {
      return new String[] {"<"};
    }
    else if("lte".equals(name))
    {
      return new String[] {"<="};
    }
    else if("gt".equals(name))
    {
      return new String[] {">"};
    }
    else if("gte".equals(name))
    {
      return new String[] {">="};
    }
    else if("null".equals(name))
    {
      return new String[] {"IS", "IS_NOT"};
    }
    else if("contains".equals(name))
    {
      return new String[] {"LIKE", "CONTAINS"};
    }
    else if("containsIgnoreCase".equals(name) || "startsWith".equals(name) || "startsWithIgnoreCase".equals(name) || "endsWith".equals(name))
    {
      return new String[] {"LIKE"};
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Collects the same names that registerCollections visits, but without the tablename or
   * SKIPPED_TYPES filters, so references can point at any source type.
   */
  private HashSet<String> collectSourceNames()
  {
    HashSet<String> sourceNames = new HashSet<String>();    
    SchemaModel.Type queryType = this.model.getQueryType();
    if(queryType == null)
    {
      return sourceNames;
    }
    
    for(int fieldIndex = 0; fieldIndex < queryType.getFields().size(); fieldIndex++)
    {
      SchemaModel.Field field = queryType.getFields().get(fieldIndex);
      if(!CollectionRelations.isRelationField(field))
      {
        SchemaModel.Type objectType = this.model.getObjectType(field.getType().getName());
        if(objectType != null)
        {
          sourceNames.add(objectType.getName());
        }
      }
    }
    
    return sourceNames;
  }

  /**
   * Writes a depth-1 column. The argument order differs from addFieldDefinitionWithDepth, so check
   * the positions when adding calls.
   */
  private void addFieldDefinition(String collectionName, String name, String scalarType, boolean isId, boolean required, String description, String scalarTypeIdPath, String selectedName, String operators, String argTypeName, String sourceFieldName, String sourceFieldOrderName, Hashtable<String, String> mutationOptions)
    throws QueryException
  {
    ColumnDefinition.Builder builder = new ColumnDefinition.Builder()
      .sourceName(sourceName)
      .namespace(namespace)
      .collection(collectionName)
      .name(name)
      .scalarType(scalarType)
      .primaryKey(isId)
      .required(required)
      .writable(!hasMutationFlags(mutationOptions))      
      .description(describeColumn(description, name, collectionName))
      .attribute("other:relativePath", selectedName)
      .attribute("other:depth", "1");
    
    if(!SettingsUtils.isEmpty(scalarTypeIdPath))
    {
      builder.notes(scalarTypeIdPath);
    }
    
    if(!SettingsUtils.isEmpty(operators))
    {
      builder.filterable(true);
      builder.attribute("other:filter", "filter:" + operators);
      builder.attribute("other:argumentType", argTypeName);
      builder.attribute("other:internalName", sourceFieldName);
    }
    
    if(!SettingsUtils.isEmpty(sourceFieldOrderName))
    {
      // orderBy is set only when a sort field name was found.
      builder.attribute("other:orderBy", sourceFieldOrderName);
    }
    
    if(mutationOptions != null)
    {
      Enumeration<String> keys = SettingsUtils.keys(mutationOptions);
      while(keys.hasMoreElements())
      {
        String key = keys.nextElement();
        builder.attribute(key, mutationOptions.get(key));
      }
    }
    
    // Each column is written as soon as it is built; nothing is held back or checked for
    // duplicates across calls.
    SchemaWriter.write(builder.build(), properties);
  }
  
  /**
   * Same as addFieldDefinition except that the depth is passed in and the description and notes
   * arguments come later in the list.
   */
  private void addFieldDefinitionWithDepth(String collectionName, String name, String scalarType, boolean isId, boolean required, String selectedName, String depth, String operators, String argTypeName, String sourceFieldName, String sourceFieldOrderName, String description, String scalarTypeIdPath, Hashtable<String, String> mutationOptions)
    throws QueryException
  {
    ColumnDefinition.Builder builder = new ColumnDefinition.Builder()
      .sourceName(sourceName)
      .namespace(namespace)
      .collection(collectionName)
      .name(name)
      .scalarType(scalarType)
      .primaryKey(isId)
      .required(required)
      .writable(!hasMutationFlags(mutationOptions))      
      .description(describeColumn(description, name, collectionName))
      .attribute("other:relativePath", selectedName)
      .attribute("other:depth", depth);

    if(!SettingsUtils.isEmpty(scalarTypeIdPath))
    {
      builder.notes(scalarTypeIdPath);
    }
    
    if(!SettingsUtils.isEmpty(operators))
    {
      builder.filterable(true);
      builder.attribute("other:filter", "filter:" + operators);
      builder.attribute("other:argumentType", argTypeName);
      builder.attribute("other:internalName", sourceFieldName);
    }
    
    if(!SettingsUtils.isEmpty(sourceFieldOrderName))
    {
      builder.attribute("other:orderBy", sourceFieldOrderName);
    }
    
    if(mutationOptions != null)
    {
      Enumeration<String> keys = SettingsUtils.keys(mutationOptions);
      while(keys.hasMoreElements())
      {
        String key = keys.nextElement();
        builder.attribute(key, mutationOptions.get(key));
      }
    }
    
    SchemaWriter.write(builder.build(), properties);    
  }
  
  /**
   * Null when the field has no matching argument or its resolved type is not an input type of the
   * model.
   */
  private SchemaModel.Type findArgumentType(SchemaModel.Field field, String name)
  {
    String typeName = getArgTypeName(field, name);
    return SettingsUtils.isEmpty(typeName) ? null : this.model.getInputType(typeName);
  }
  
  /**
   * Returns the first matching argument, unlike the loop in registerCollections, where the last
   * match wins.
   */
  private String getArgTypeName(SchemaModel.Field field, String name)
  {
    for(int i = 0; i < field.getArguments().size(); i++)
    {
      SchemaModel.Argument argument = field.getArguments().get(i);
      if(SettingsUtils.matches(argument.getName(), name))
      {
        return argument.getType().resolveName(SchemaModel.Kind.INPUT_OBJECT);
      }
    }
    
    return null;
  }
  
  /**
   * Joins the enum's value names with commas in declaration order; a non-enum type or an enum
   * without values gives null.
   */
  private String getEnumValues(String type)
  {
    SchemaModel.Type enumType = this.model.getEnumType(type);
    if(enumType == null)
    {
      return null;
    }
    
    StringBuilder enumList = new StringBuilder();
    for(int i = 0; i < enumType.getEnumValues().size(); i++)
    {
      if(enumList.length() > 0)
      {
        enumList.append(",");
      }
      
      enumList.append(enumType.getEnumValues().get(i).getName());
    }
    
    return enumList.length() == 0 ? null : enumList.toString();
  }
  
  @Override
  protected String mapScalarType(String type)
  {
    // TimelessDate maps to date; every other type is left to the base mapping.
    if(SettingsUtils.matches(type, "TimelessDate"))
    {
      return "date";
    }
    
    return super.mapScalarType(type);
  }
}
