/*
 * Lists answer validation rules with their integer codes, which are not in declaration order:
 * DIGITAL_SIGNATURE is 11 and sits between 6 and 7. Unlike AnswerOptionType, getByValue throws
 * IllegalArgumentException for an unknown code such as 10.
 */
package com.syvivik.questionnaire;

public enum AnswerValidationType {
    NONE(0),
    NUMBER(1),
    EMAIL(2),
    MULTI_SELECT(3),
    DATE_FLAG(4),
    TIME_FLAG(5),
    OTP_FLAG(6),
    DIGITAL_SIGNATURE(11),
    OTP_FLAG_STORE(7),
    EDITABLE_OTP_FLAG_USER(8),
    EDITABLE_OTP_FLAG_STORE(9);

    private final int value;

    AnswerValidationType(int val) {
        this.value = val;
    }

    public static AnswerValidationType getByValue(int value) {
        for (AnswerValidationType type : AnswerValidationType.values())
            if (type.getValue() == value) {
                return type;
            }
        throw new IllegalArgumentException("Invalid Answer Validation Type value:" + value);
    }

    public int getValue() {
        return value;
    }
}
