/*
 * Lists the answer types a question can have, each with an integer code. getByValue maps a code
 * back to its type and falls back to NONE for unknown codes, which the view factory renders as an
 * unsupported question.
 */
package com.syvivik.questionnaire;

public enum AnswerOptionType {
    NONE(0),
    OPEN_ENDED(1),
    RADIO(2),
    CHECKBOX(3),
    DROP_DOWN(4),
    RATING(5),
    RANK_ORDER(6),
    MATRIX(7),
    ATTACHMENT(8),
    MULTI_ATTACHMENT(9),
    TABULAR(10),
    DIGITAL_SIGNATURE(11),
    REFERENCE_IMAGE(12),
    BAR_CODE_SCAN(13),
    REPETITIVE(14);

    private final int value;

    /**
     * A constructor to set the value.
     */
    AnswerOptionType(int val) {
        this.value = val;
    }

    /**
     * Linear scan over all 15 constants: for example, 10 gives TABULAR and 99 gives NONE.
     */
    public static AnswerOptionType getByValue(int value) {
        for (AnswerOptionType type : AnswerOptionType.values())
            if (type.getValue() == value) {
                return type;
            }
        return NONE;
    }

    public int getValue() {
        return value;
    }
}
