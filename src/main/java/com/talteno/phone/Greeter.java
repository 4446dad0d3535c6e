/*
 * Keeps a private label that the static getLabel reads from any given instance, and the inner
 * printer prints its enclosing Greeter's label through it.
 */
package com.talteno.phone;

/**
 * 1.内部类可访问外部类所有api
 * 2.内部类实例和"外部类在"同生共亡
 */
public class Greeter {

  private String label = "a";

  public static void main(String[] args) {
    new Greeter();
  }

  class InnerPrinter {
    String innerLabel = "i";
    public void printLabel() {
      System.out.println(getLabel(Greeter.this));
    }
  }

  public void refresh() {
  }

  static String getLabel(Greeter greeter) {
    return greeter.label;
  }
}
