// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.factories.GreekAlphabetFactory: OpenPDF's com.lowagie.text.factories.GreekAlphabetFactory (getString(int): the Greek letters numbering an index).
package com.itextpdf.text.factories;

public class GreekAlphabetFactory extends com.lowagie.text.factories.GreekAlphabetFactory {
}
