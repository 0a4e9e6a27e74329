/*
 * The data types an AdapterParameter field can declare.
 */
package de.lanritro.integration.adapter.core;

public enum AdapterParameterDataType {
    STRING, INTEGER, BOOLEAN, PASSWORD, ARRAY
}
