/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.lantafen.common.base.entity;

public class StudyReportEntity {
}
