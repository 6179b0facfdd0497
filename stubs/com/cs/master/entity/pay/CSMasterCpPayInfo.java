// Stand-in for the CSMaster base SDK's pay request, as the game fills it in.
package com.cs.master.entity.pay;

import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

public class CSMasterCpPayInfo {
    private String amount, productId, productName, productNameNoCount, zoneId, zoneName;
    private CSMasterPlatformSubUserInfo cpUserInfo;

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public String getProductNameNoCount() { return productNameNoCount; }
    public String getZoneId() { return zoneId; }
    public String getZoneName() { return zoneName; }
    public CSMasterPlatformSubUserInfo getCpUserInfo() { return cpUserInfo; }
    public void setCpUserInfo(CSMasterPlatformSubUserInfo cpUserInfo) { this.cpUserInfo = cpUserInfo; }
}
