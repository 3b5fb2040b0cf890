/*
 * Stand-in for the chart library, which no registry here serves (see the README): only the members
 * the app calls. Style setters keep their value; what the results screen rests on is real.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
