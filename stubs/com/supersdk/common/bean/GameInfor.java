// Stand-in for the platform SDK's role and server record (a sign-in service that can't be had
// here): the setters the project calls, and a toString that the SDK stand-in logs.
package com.supersdk.common.bean;

public class GameInfor {
    private String role_type, service_name, service_id, role_id, role_name, role_level;
    private String describe, money, experience, vip, partyName, role_time, power_value;

    public void setRole_type(String role_type) { this.role_type = role_type; }
    public void setService_name(String service_name) { this.service_name = service_name; }
    public void setService_id(String service_id) { this.service_id = service_id; }
    public void setRole_id(String role_id) { this.role_id = role_id; }
    public void setRole_name(String role_name) { this.role_name = role_name; }
    public void setRole_level(String role_level) { this.role_level = role_level; }
    public void setDescribe(String describe) { this.describe = describe; }
    public void setMoney(String money) { this.money = money; }
    public void setExperience(String experience) { this.experience = experience; }
    public void setVip(String vip) { this.vip = vip; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setRole_time(String role_time) { this.role_time = role_time; }
    public void setPower_value(String power_value) { this.power_value = power_value; }

    @Override
    public String toString() {
        return "GameInfor{role_type=" + role_type + ", service_name=" + service_name
                + ", service_id=" + service_id + ", role_id=" + role_id + ", role_name=" + role_name
                + ", role_level=" + role_level + ", describe=" + describe + ", money=" + money
                + ", experience=" + experience + ", vip=" + vip + ", partyName=" + partyName
                + ", role_time=" + role_time + ", power_value=" + power_value + "}";
    }
}
