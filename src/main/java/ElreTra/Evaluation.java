/*
 * Holds a list of Terms treated as an OR list and merges them into one expression. product
 * multiplies every pair of terms from two evaluations, union combines every pair and drops
 * duplicates, reduce simplifies and multiplies all terms down to one, and evaluate folds the terms
 * into a single stored result. isNull, isConstantFalse and isTrue read that stored result, so
 * evaluate must run before them; toString alone copes with its absence.
 */
package ElreTra;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class Evaluation {

    private List<Term> terms;
    private Term result;
    private final QueryContext context;
    private final boolean distinct;

    /**
    * Constructor which handles multiple terms.
    * @param terms List of terms which combine to 1 expression.
    */
    public Evaluation(List<Term> terms, boolean distinct, QueryContext context) {
        this.terms = terms;
        this.distinct = distinct;
        this.context = context;
    }

    public Evaluation(boolean in, String columnName, Boolean value, ColumnLookup lookup, QueryContext context) {
        this(in, columnName, value, lookup, false, context);
    }

    public Evaluation(boolean in, String columnName, Boolean value, ColumnLookup lookup, boolean distinct, QueryContext context) {
        this(in, columnName, value, false, lookup, distinct, context);
    }

    public Evaluation(boolean in, String columnName, Boolean value, boolean hasPseudoColumn, ColumnLookup lookup, boolean distinct, QueryContext context) {
        this((new Term(in, columnName, value, hasPseudoColumn, false, lookup)), distinct, context);
    }

    /**
    * Constructor which handles single terms.
    * @param term The single term.
    */
    private Evaluation(Term term, boolean distinct, QueryContext context) {
        terms = new ArrayList<Term>();
        terms.add(term);

        this.distinct = distinct;
        this.context = context;
    }

    public boolean isDistinct() {
        return distinct;
    }

    /** We're doing 2 sets of ANDs on both sides of an OR, multiply the constraints.
    */
    public Evaluation product(Evaluation other) throws Exception {
        // Every pair is multiplied and Term.multiply appends its outcome to products, so 2 terms
        // here and 3 in other make 6 multiply calls; the new evaluation is distinct if either side
        // is.
        List<Term> products = new ArrayList<Term>();
        for (Term term1 : terms) {
            for (Term term2 : other.terms) {
                term1.multiply(term2, products, context);
            }
        }

        return new Evaluation(products, distinct || other.distinct, context);
    }

    public Evaluation union(Evaluation other) throws Exception {
        Term falseTerm = null;
        HashSet<Term> combinedTerms = new HashSet<Term>();
        boolean checkDistinct = distinct || other.distinct;
        for (Term term1 : terms) {
            for (Term term2 : other.terms) {
                // Each pair is combined with the flag false; a null result means the pair cannot
                // be merged, so both original terms are kept.
                Term result = term1.combine(term2, false, context);
                if (result == null) {
                    combinedTerms.add(term1);
                    combinedTerms.add(term2);
                } else if (result.isAlwaysTrue()) {
                    boolean inResult = result.isTrue();

                    // Return immediately, since we know we have true for all options.
                    return new Evaluation(inResult, "1=1", Boolean.TRUE, inResult, null, false, context);
                } else if (result.isConstantFalse()) {
                    // Only the first constant-false result is remembered, and it is used only when
                    // no other term survives.
                    if (falseTerm == null) {
                        falseTerm = result;
                    }
                } else {
                    combinedTerms.add(result);
                }
            }
        }

        // The HashSet keeps each term once by Term's equals and hashCode, and its iteration order,
        // not the input order, sets the order of this list.
        List<Term> cleanedTerms = new ArrayList<Term>();
        if (!combinedTerms.isEmpty()) {
            for (Term h : combinedTerms) {
                cleanedTerms.add(h);
            }
        } else if (falseTerm != null) {
            cleanedTerms.add(falseTerm);
        }

        return new Evaluation(cleanedTerms, checkDistinct, context);
    }

    public Evaluation reduce() throws Exception {
        // Needs at least one term. Each later term is simplified and multiplied into the running
        // result, and only the first product of each step is kept, so the outcome is a single
        // term.
        Term result = terms.get(0).simplify(context);
        List<Term> results = new ArrayList<Term>();
        for (int x = 1; x < terms.size(); x++) {
            result.multiply(terms.get(x).simplify(context), results, context);
            result = results.get(0);
            results.clear();
        }

        return new Evaluation(result, distinct, context);
    }

    public void evaluate() throws Exception {
        Term result = terms.get(0);
        // Terms are chained left to right through combine with the flag true, while prune records
        // whether any term is constant false.
        boolean prune = result.isConstantFalse();
        for (int x = 1; x < terms.size(); x++) {
            Term term = terms.get(x);
            prune = prune || term.isConstantFalse();

            result = result.combine(term, true, context);
        }

        // With a single term nothing is filtered, even when that term is constant false.
        if (prune && terms.size() > 1) {
            List<Term> filteredTerms = new ArrayList<Term>();
            for (Term term : terms) {
                if (!term.isConstantFalse()) {
                    filteredTerms.add(term);
                }
            }

            terms = filteredTerms;
        }

        this.result = result;

        // If every term was constant false the filter leaves an empty list, so the combined result
        // becomes the only term; for example [false, false] ends as [result].
        if (terms.size() == 0) {
            terms.add(this.result);
        }
    }

    public boolean isNull() {
        return result.isNull();
    }

    public boolean isConstantFalse() {
        return result.isConstantFalse();
    }

    public boolean isTrue() {
        return result.isTrue();
    }

    /**
    * Indicates if there are multiple terms in the OR list.
    */
    public boolean hasMultiple() {
        return terms.size() > 1;
    }

    public List<Term> getTerms() {
        return terms;
    }

    public String toString() {
        return (result == null) ? "Evaluation..." : result.getText();
    }
}
