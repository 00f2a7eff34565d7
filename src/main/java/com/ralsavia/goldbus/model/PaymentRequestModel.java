/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.ralsavia.goldbus.model;

public class PaymentRequestModel {
}
