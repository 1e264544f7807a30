// Stand-in for the BlinkID SDK, which cannot be had here: what a finished scan reports.
package ms;

public enum ScanType { a }
